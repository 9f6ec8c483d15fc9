// Stand-in for Minecraft: a sound about to play, m_7904_ being its location.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;

public interface SoundInstance {
    ResourceLocation m_7904_();
}
