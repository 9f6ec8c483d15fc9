/*
 * Checks every client sound request against the sounds the code treats as XP and item pickups, and
 * turns each match into one ComboManager entry. Setting the sound to null stops the original from
 * playing; item sounds are only replaced in BROAD mode.
 */
package com.telrivio.emerald_pickup_sound;

import net.minecraft.sounds.SoundEvents;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "emerald_pickup_sound", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class EventHandler {

    @SubscribeEvent
    public static void onPlaySound(PlaySoundEvent event) {
        // Both checks compare sound ids only, so a matching sound from any source counts, not just
        // this player's pickups.
        boolean isItem = event.getSound().m_7904_().equals(SoundEvents.f_12019_.m_11660_());
        boolean isXp = event.getSound().m_7904_().equals(SoundEvents.f_11871_.m_11660_());

        // 1. Hijack XP Orbs
        if (isXp && Config.ENABLE_XP_PICKUP.get()) {
            event.setSound(null);
            ComboManager.addPickup(1);
            return;
        }

        // 2. Broad Item Hijack (client-side)
        if (isItem && Config.ENABLE_ITEM_PICKUP.get() && Config.ITEM_MODE.get() == Config.ItemInterceptionMode.BROAD) {
            // In STRICT mode this sound keeps playing and counting comes from PickupPacket
            // instead.
            event.setSound(null);
            ComboManager.addPickup(1); // Adds 1 directly to the queue
        }
    }
}
