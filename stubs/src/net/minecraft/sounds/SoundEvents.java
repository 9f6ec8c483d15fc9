// Stand-in for Minecraft: the vanilla pickup sounds.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

/**
 * Only two of Minecraft's many sounds.
 */
public class SoundEvents {
    public static final SoundEvent f_12019_ = new SoundEvent(new ResourceLocation("minecraft", "entity.item.pickup"));
    public static final SoundEvent f_11871_ = new SoundEvent(new ResourceLocation("minecraft", "entity.experience_orb.pickup"));
}
