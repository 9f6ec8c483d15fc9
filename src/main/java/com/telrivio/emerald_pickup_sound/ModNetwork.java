/*
 * Opens one SimpleChannel and registers PickupPacket on it, so the server can push pickup counts
 * to a single player's client. register must run before any send. Message ids come from packetId
 * in registration order, so PickupPacket gets id 0.
 */
package com.telrivio.emerald_pickup_sound;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModNetwork {
    private static final String PROTOCOL_VERSION = "1";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("emerald_pickup_sound", "main"),
            () -> PROTOCOL_VERSION,
            // A side without this channel (ABSENT) is accepted as compatible.
            v -> v.equals(PROTOCOL_VERSION) || v.equals(NetworkRegistry.ABSENT),
            v -> v.equals(PROTOCOL_VERSION) || v.equals(NetworkRegistry.ABSENT)
    );

    private static int packetId = 0;

    public static void register() {
        CHANNEL.registerMessage(packetId++, PickupPacket.class, PickupPacket::encode, PickupPacket::decode, PickupPacket::handle);
    }

    public static void sendToPlayer(ServerPlayer player, PickupPacket packet) {
        // The supplier targets only the given player's connection.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
    }
}
