// Stand-in for Minecraft: the server's player; m_7938_ is its take of a picked-up entity.
package net.minecraft.server.level;

import net.minecraft.world.entity.Entity;

public class ServerPlayer extends net.minecraft.world.entity.player.Player {
    public void m_7938_(Entity entity, int count) {}
}
