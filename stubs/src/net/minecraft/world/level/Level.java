// Stand-in for Minecraft: a world; m_5594_ plays a sound, here kept in played.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;

public class Level {
    public record Played(ResourceLocation id, float volume, float pitch) {}

    public final List<Played> played = new ArrayList<>();

    /**
     * Records the sound instead of playing it; player, position and source are ignored.
     */
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        played.add(new Played(sound.m_11660_(), volume, pitch));
    }
}
