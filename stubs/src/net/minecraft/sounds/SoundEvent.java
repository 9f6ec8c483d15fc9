// Stand-in for Minecraft: a sound event, m_11660_ being its location.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public record SoundEvent(ResourceLocation m_11660_) {
    public static SoundEvent m_262824_(ResourceLocation id) { return new SoundEvent(id); }
}
