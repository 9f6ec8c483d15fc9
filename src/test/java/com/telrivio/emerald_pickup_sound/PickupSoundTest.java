/*
 * Runs the mod end to end in its host: load() constructs the mod and registers its listeners, then
 * gives the client player the shared LEVEL, whose played list the assertions read. Pickups are
 * simulated by posting PlaySoundEvents on the Forge bus, by the server player's take, or by
 * setting an item entity's stack. Time passes only through posted client ticks. Config changes go
 * through set(), which queues their undo, and reset() runs those undos and then ticks 1000 times
 * to drain any queued sounds.
 */
package com.telrivio.emerald_pickup_sound;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import com.telrivio.emerald_pickup_sound.Config.ItemInterceptionMode;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.common.ForgeConfigSpec.ConfigValue;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

import org.junit.jupiter.api.*;

/** The mod run by the stand-in host: loaded as Forge would, driven through its buses and woven classes. */
class PickupSoundTest {
    private static final Level LEVEL = new Level();
    private static final ServerPlayer SERVER = new ServerPlayer();
    /**
     * JUnit makes a new instance per test, so this only holds the current test's undo steps.
     */
    private final List<Runnable> restore = new ArrayList<>();

    @BeforeAll
    static void load() throws Exception {
        Main.loadMod();
        Minecraft.m_91087_().f_91074_ = new LocalPlayer();
        Minecraft.m_91087_().f_91074_.level = LEVEL;
    }

    @AfterEach
    void reset() {
        restore.forEach(Runnable::run);
        after(() -> {});
    }

    private <T> void set(ConfigValue<T> value, T to) {
        T old = value.get();
        // Each undo goes to the front, so they run newest first: after strict() and then
        // set(ITEM_MODE, BROAD), reset sets STRICT and then BROAD, ending on the value held before
        // strict().
        restore.add(0, () -> value.set(old));
        value.set(to);
    }

    private void strict() {
        set(Config.ITEM_MODE, ItemInterceptionMode.STRICT);
    }

    private static boolean muted(SoundEvent sound) {
        // The method reference serves as the SoundInstance and gives the sound's location; a
        // listener mutes it by setting the sound to null.
        PlaySoundEvent event = new PlaySoundEvent(sound::m_11660_);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getSound() == null;
    }

    private static void tick(int count) {
        for (int i = 0; i < count; i++) MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    private static void xp(int count) {
        for (int i = 0; i < count; i++) muted(SoundEvents.f_11871_);
    }

    private static ItemEntity item(int count) {
        return new ItemEntity(new ItemStack(count));
    }

    private static List<String> ids() {
        return LEVEL.played.stream().map(p -> p.id().path()).toList();
    }

    /** Runs the pickups and ticks past the combo's end; gives the count of pickup_main played. */
    private static int after(Runnable pickups) {
        LEVEL.played.clear();
        pickups.run();
        tick(1000);
        return Collections.frequency(ids(), "pickup_main");
    }

    @Test
    void loadRegistersSoundsAndConfig() {
        // get() throws until registration has run, so this also proves loadMod posted
        // RegisterEvent to the bus these entries listen on.
        assertEquals("[emerald_pickup_sound:pickup_main, emerald_pickup_sound:pickup_support, emerald_pickup_sound:burst_main]",
                Stream.of(ModSounds.PICKUP_MAIN, ModSounds.PICKUP_SUPPORT, ModSounds.BURST_MAIN).map(s -> s.get().m_11660_()).toList().toString());
        assertSame(Config.SPEC, ModLoadingContext.get().configs.get(ModConfig.Type.COMMON));
    }

    @Test
    void xpPickupIsMutedAndQueued() {
        assertTrue(muted(SoundEvents.f_11871_));
        tick(1);
        // A single END tick plays the queued XP pickup as pickup_main then pickup_support.
        assertEquals(List.of("pickup_main", "pickup_support"), ids());
        set(Config.ENABLE_XP_PICKUP, false);
        assertEquals(0, after(() -> assertFalse(muted(SoundEvents.f_11871_))));
    }

    @Test
    void broadItemPickupIsMutedAndCounted() {
        // Under the default mode each muted item pickup queues one pickup_main; && skips the
        // second post if the first was not muted.
        assertEquals(2, after(() -> assertTrue(muted(SoundEvents.f_12019_) && muted(SoundEvents.f_12019_))));
        strict();
        assertFalse(muted(SoundEvents.f_12019_));
        set(Config.ITEM_MODE, ItemInterceptionMode.BROAD);
        set(Config.ENABLE_ITEM_PICKUP, false);
        assertFalse(muted(SoundEvents.f_12019_));
    }

    @Test
    void strictTakeQueuesTheStackSize() {
        set(Config.MAX_QUEUE_SIZE, 256);
        assertEquals(0, after(() -> SERVER.m_7938_(item(5), 5)));
        strict();
        assertEquals(130, after(() -> SERVER.m_7938_(item(130), 130)));
        // The plain Entity and the take of -3 add nothing, so all 3 come from the last take.
        assertEquals(3, after(() -> { SERVER.m_7938_(new Entity(), 5); SERVER.m_7938_(item(1), -3); SERVER.m_7938_(item(3), 3); }));
        set(Config.ENABLE_ITEM_PICKUP, false);
        assertEquals(0, after(() -> SERVER.m_7938_(item(5), 5)));
    }

    @Test
    void magnetShrinkSendsTheDelta() {
        strict();
        ItemEntity item = item(10);
        MagnetState.currentPlayer = SERVER;
        assertEquals(0, after(() -> item.m_32045_(new ItemStack(7))));
        MagnetState.insideMagnetTick = true;
        // Inside a magnet tick, 7 to 10 adds nothing and 10 to 7 sends the shrink of 3.
        assertEquals(3, after(() -> { item.m_32045_(new ItemStack(10)); item.m_32045_(new ItemStack(7)); }));
        MagnetState.currentPlayer = null;
        // Without a current player the shrink from 7 to 1 sends nothing.
        assertEquals(0, after(() -> item.m_32045_(new ItemStack(1))));
        MagnetState.insideMagnetTick = false;
    }

    @Test
    void comboPlaysPairsOnEndTicksWithShrinkingGaps() {
        set(Config.STARTING_DELAY_TICKS, 6);
        xp(6);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        assertEquals(List.of(), ids());
        List<Integer> at = new ArrayList<>();
        for (int t = 0; t < 20; t++) {
            tick(1);
            // Records t when a new pair appears, as each combo step plays two sounds.
            if (LEVEL.played.size() > 2 * at.size()) at.add(t);
        }
        // Six pairs with gaps of 5, 4, 3, 2 and 2 ticks.
        assertEquals(List.of(0, 5, 9, 12, 14, 16), at);
        assertEquals(16, after(() -> xp(20)));
    }

    @Test
    void pitchRisesEveryFourSoundsUpToTheCap() {
        after(() -> xp(10));
        // Sounds come in main-support pairs, so index 18 is the tenth pickup_main and index 8
        // below is the fifth.
        assertEquals(1.02f, LEVEL.played.get(18).pitch());
        set(Config.PITCH_SCALE_AMOUNT, 0.5);
        set(Config.MAX_PITCH_CAP, 1.2);
        after(() -> xp(5));
        assertEquals(1.2f, LEVEL.played.get(8).pitch());
        set(Config.ENABLE_PITCH_SCALING, false);
        after(() -> xp(5));
        assertEquals(1.0f, LEVEL.played.get(8).pitch());
    }

    @Test
    void burstPlaysOnTheFirstTickPastTheTimeoutFromTheThreshold() {
        xp(16);
        tick(91);
        // After 91 END ticks all 16 pairs, 32 sounds, have played but no burst has.
        assertEquals(32, LEVEL.played.size());
        tick(1);
        assertEquals("burst_main", ids().get(32));
        after(() -> xp(15));
        assertFalse(ids().contains("burst_main"));
        set(Config.ENABLE_BURST_FINALE, false);
        after(() -> xp(16));
        assertFalse(ids().contains("burst_main"));
    }
}
