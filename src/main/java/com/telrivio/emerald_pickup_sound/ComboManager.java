/*
 * Turns pickup counts into a paced stream of client sounds. addPickup adds to a capped queue, and
 * onClientTick, at the end of each client tick, drains one entry once the cooldown runs out, then
 * sets the cooldown to a delay that drops by one tick per sound down to the configured minimum.
 * All counters are static and shared by both methods. When the queue stays empty past the timeout,
 * the combo resets and may end with the burst finisher.
 */
package com.telrivio.emerald_pickup_sound;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "emerald_pickup_sound", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ComboManager {

    private static int audioQueue = 0;      // Pending sounds, one per pickup
    /**
     * Sounds fired in the current combo; it sets the pitch steps and is compared with the burst
     * threshold, and is cleared only on timeout.
     */
    private static int totalComboFired = 0;
    private static int currentDelay = 0;

    private static int cooldown = 0;
    private static int ticksSinceLastPickup = 0;

    public static void addPickup(int amount) {
        ticksSinceLastPickup = 0;

        // Only a fresh combo (nothing queued, cooldown expired) resets the delay, so pickups
        // arriving mid-combo keep the faster pace.
        if (audioQueue == 0 && cooldown <= 0) {
            currentDelay = Config.STARTING_DELAY_TICKS.get();
        }

        // The cap is read on every call; queue 14 plus 5 with cap 16 gives 16, and the other 3 are
        // dropped.
        audioQueue = Math.min(audioQueue + amount, Config.MAX_QUEUE_SIZE.get());
    }

    private static void playStandardSound() {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        // If the player is null nothing plays, yet onClientTick still counts the entry as fired.
        if (player == null) return;

        // Always grab the latest volume from the Forge Config memory
        float volume = Config.VOLUME.get().floatValue();

        float pitch = Config.STARTING_PITCH.get().floatValue();

        if (Config.ENABLE_PITCH_SCALING.get()) {
            // Pitch rises once per four sounds: with 10 fired, start 1.0 and step 0.01, pitch is
            // 1.0 + 2 * 0.01 = 1.02 before the cap clamp.
            int pitchSteps = totalComboFired / 4;
            float addedPitch = pitchSteps * Config.PITCH_SCALE_AMOUNT.get().floatValue();
            pitch = Math.min(Config.MAX_PITCH_CAP.get().floatValue(), pitch + addedPitch);
        }

        // Both entries get the same volume and pitch, so they scale together.
        player.m_9236_().m_5594_(player, player.m_20183_(), ModSounds.PICKUP_MAIN.get(), SoundSource.PLAYERS, volume, pitch);
        player.m_9236_().m_5594_(player, player.m_20183_(), ModSounds.PICKUP_SUPPORT.get(), SoundSource.PLAYERS, volume, pitch);
    }

    private static void playBurstFinisher() {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null) return;

        float volume = Config.VOLUME.get().floatValue();

        player.m_9236_().m_5594_(player, player.m_20183_(), ModSounds.BURST_MAIN.get(), SoundSource.PLAYERS, volume, 1.0f);
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase is handled, so each tick advances the timers once.
        if (event.phase != TickEvent.Phase.END) return;

        if (cooldown > 0) {
            cooldown--;
        }

        if (audioQueue > 0) {
            ticksSinceLastPickup = 0;

            if (cooldown <= 0) {
                playStandardSound();
                audioQueue--;
                totalComboFired++;

                if (currentDelay > Config.MINIMUM_DELAY_TICKS.get()) {
                    currentDelay--;
                }

                // Because the cooldown is decremented before the check, a delay of 2 spaces sounds
                // two ticks apart.
                cooldown = currentDelay;
            }
        } else if (totalComboFired > 0) {
            ticksSinceLastPickup++;

            if (ticksSinceLastPickup > Config.COMBO_TIMEOUT.get()) {
                // Play the finale only if the combo was long enough
                if (Config.ENABLE_BURST_FINALE.get() && totalComboFired >= Config.BURST_THRESHOLD.get()) {
                    playBurstFinisher();
                }

                totalComboFired = 0;
                // Restores full delay and zero pitch steps for the next combo.
                currentDelay = Config.STARTING_DELAY_TICKS.get();
                cooldown = 0;
                ticksSinceLastPickup = 0;
            }
        }
    }
}
