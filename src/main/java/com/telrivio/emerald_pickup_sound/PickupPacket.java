/*
 * Carries one pickup count from server to client, and decode must read exactly what encode writes.
 * On arrival the client adds the count to ComboManager only when item sounds are enabled and
 * STRICT mode is chosen.
 */
package com.telrivio.emerald_pickup_sound;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class PickupPacket {
    private final int count;

    public PickupPacket(int count) {
        this.count = count;
    }

    public static void encode(PickupPacket packet, FriendlyByteBuf buf) {
        buf.m_130130_(packet.count);
    }

    public static PickupPacket decode(FriendlyByteBuf buf) {
        return new PickupPacket(buf.m_130242_());
    }

    public static void handle(PickupPacket packet, Supplier<NetworkEvent.Context> ctx) {
        // The work runs on the game thread, where onClientTick also touches ComboManager's static
        // counters.
        ctx.get().enqueueWork(() -> {
            if (Config.ENABLE_ITEM_PICKUP.get() && Config.ITEM_MODE.get() == Config.ItemInterceptionMode.STRICT) {
                ComboManager.addPickup(packet.count);
            }
        });
        // Marked handled at once; the settings are checked later inside the queued work, so a
        // client with them off just drops the count.
        ctx.get().setPacketHandled(true);
    }
}
