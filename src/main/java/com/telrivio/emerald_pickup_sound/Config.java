/*
 * Declares the options the mod reads while running, all inside one "General Settings" section, and
 * builds them into SPEC. The static block defines each value in order on a single builder, then
 * pops the section and builds; the push and pop must enclose every define so each key lands in
 * that section. Nothing is copied out here: callers such as ComboManager read each value through
 * get() every time they need it.
 */
package com.telrivio.emerald_pickup_sound;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "emerald_pickup_sound", bus = Mod.EventBusSubscriber.Bus.MOD)
public class Config {
    /**
     * Used only by the static block; every define must happen before SPEC is built from it.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    public static final ForgeConfigSpec.BooleanValue ENABLE_ITEM_PICKUP;
    public static final ForgeConfigSpec.BooleanValue ENABLE_XP_PICKUP;
    public static final ForgeConfigSpec.EnumValue<ItemInterceptionMode> ITEM_MODE;

    /**
     * STRICT counts arrive through PickupPacket from the server; BROAD replaces the item sound in
     * EventHandler and counts one per sound.
     */
    public enum ItemInterceptionMode {
        STRICT,
        BROAD
    }

    public static final ForgeConfigSpec.DoubleValue VOLUME;
    public static final ForgeConfigSpec.IntValue MAX_QUEUE_SIZE;

    public static final ForgeConfigSpec.IntValue STARTING_DELAY_TICKS;
    public static final ForgeConfigSpec.IntValue MINIMUM_DELAY_TICKS;
    public static final ForgeConfigSpec.IntValue COMBO_TIMEOUT;

    public static final ForgeConfigSpec.BooleanValue ENABLE_PITCH_SCALING;
    public static final ForgeConfigSpec.DoubleValue STARTING_PITCH;
    public static final ForgeConfigSpec.DoubleValue MAX_PITCH_CAP;
    public static final ForgeConfigSpec.DoubleValue PITCH_SCALE_AMOUNT;

    // Burst settings for the heavy-hitter finale
    public static final ForgeConfigSpec.BooleanValue ENABLE_BURST_FINALE;
    public static final ForgeConfigSpec.IntValue BURST_THRESHOLD;

    static {
        BUILDER.push("General Settings");
        ENABLE_ITEM_PICKUP = BUILDER
                .comment("Should the custom sound play when picking up items?")
                .define("enableItemPickup", true);

        ENABLE_XP_PICKUP = BUILDER
                .comment("Should the custom sound play when picking up experience orbs?")
                .define("enableXpPickup", true);

        ITEM_MODE = BUILDER
                .comment("How should standard items be intercepted?",
                        "STRICT: Physical drops only. Accurately counts stacks, ignores arrows/tridents. Fails on backpack magnets.",
                        "BROAD: Hijacks the sound. Works with backpack magnets, but might trigger on arrows/tridents. Counts all pickups as a size of 1.")
                .defineEnum("itemInterceptionMode", ItemInterceptionMode.BROAD);

        // Passed unchanged as the volume of every sound ComboManager plays.
        VOLUME = BUILDER.comment("Master volume for all custom emerald pickup sounds (0.0 to 2.0).").defineInRange("volume", 1.0D, 0.0D, 2.0D);

        // The lower bound equals the default, so the queue cap is never below 16.
        MAX_QUEUE_SIZE = BUILDER
                .comment("Maximum number of sounds that can be queued at once.")
                .defineInRange("maxQueueSize", 16, 16, 256);

        // ComboManager starts each combo at this delay and lowers it by one per sound; the default
        // of 2 equals the minimum, so the pace stays flat.
        STARTING_DELAY_TICKS = BUILDER
                .comment("How many ticks between sounds when a combo first starts? (20 ticks = 1 sec)",
                        "Set this EQUAL to minimumDelayTicks for a flat, instant-feedback cascade (default).",
                        "Set it HIGHER than minimumDelayTicks to get a slow-to-fast buildup that accelerates as the queue drains.")
                .defineInRange("startingDelayTicks", 2, 1, 40);

        // Not checked against startingDelayTicks; if the start is lower, ComboManager never
        // decrements and the starting delay holds.
        MINIMUM_DELAY_TICKS = BUILDER
                .comment("The absolute fastest the sounds can play during a rapid-fire combo. Must be <= startingDelayTicks.")
                .defineInRange("minimumDelayTicks", 2, 1, 10);

        // Counted by ComboManager only while the queue is empty; with 60, the reset happens on the
        // 61st idle tick.
        COMBO_TIMEOUT = BUILDER
                .comment("How many ticks of silence before the combo resets?")
                .defineInRange("comboTimeoutTicks", 60, 20, 1200);

        // --- Pitch Settings ---
        ENABLE_PITCH_SCALING = BUILDER
                .comment("Should the pitch increase as the combo grows?")
                .define("enablePitchScaling", true);

        STARTING_PITCH = BUILDER
                .comment("The baseline pitch for the very first item picked up.")
                .defineInRange("startingPitch", 1.0D, 0.5D, 2.0D);

        MAX_PITCH_CAP = BUILDER
                .comment("The absolute highest pitch the combo can reach.")
                .defineInRange("maxPitchCap", 2.0D, 0.5D, 2.0D);

        // Added once per four sounds; at 0.01, climbing from 1.0 to the default cap of 2.0 takes
        // 100 steps, or 400 sounds.
        PITCH_SCALE_AMOUNT = BUILDER
                .comment("How much should the pitch increase every 4 items?")
                .defineInRange("pitchScaleAmount", 0.01D, 0.01D, 0.5D);

        // --- Burst Settings ---
        ENABLE_BURST_FINALE = BUILDER
                .comment("Should the combo end with a heavy burst sound when the timeout expires?")
                .define("enableBurstFinale", true);

        // Compared with sounds actually fired, so pickups dropped by the queue cap don't count
        // toward it.
        BURST_THRESHOLD = BUILDER
                .comment("Minimum sounds played in a single combo to trigger the burst finale.")
                .defineInRange("burstThreshold", 16, 1, 64);

        BUILDER.pop();
        SPEC = BUILDER.build();
    }

    /**
     * Assigned in the static block above, which Java allows for a static final field declared
     * later.
     */
    static final ForgeConfigSpec SPEC;
}
