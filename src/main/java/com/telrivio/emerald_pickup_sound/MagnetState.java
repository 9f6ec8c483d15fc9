package com.telrivio.emerald_pickup_sound;

import net.minecraft.server.level.ServerPlayer;

/**
 * Static state: whether a magnet tick is in progress and which player it is for.
 */
public final class MagnetState {
    private MagnetState() {
    }

    /**
     * One flag and one player for the whole process, so only one magnet tick can be tracked at
     * once.
     */
    public static boolean insideMagnetTick = false;
    public static ServerPlayer currentPlayer = null;
}
