// Stand-in for Minecraft: an entity in a level (m_9236_) at a position (m_20183_).
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class Entity {
    public Level level;

    public Level m_9236_() { return level; }
    public BlockPos m_20183_() { return new BlockPos(); }
}
