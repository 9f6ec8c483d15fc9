/*
 * Declares the mod's three sound events in a deferred register under the mod's namespace. They
 * exist only after register(eventBus) attaches the register to the bus, and ComboManager calls
 * get() on them while playing, so registration must come first.
 */
package com.telrivio.emerald_pickup_sound;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "emerald_pickup_sound");

    // Our definitive sound list
    public static final RegistryObject<SoundEvent> PICKUP_MAIN = registerSoundEvent("pickup_main");
    public static final RegistryObject<SoundEvent> PICKUP_SUPPORT = registerSoundEvent("pickup_support");
    public static final RegistryObject<SoundEvent> BURST_MAIN = registerSoundEvent("burst_main");

    private static RegistryObject<SoundEvent> registerSoundEvent(String name) {
        // Registry name and sound id share one path; "burst_main" becomes
        // emerald_pickup_sound:burst_main.
        ResourceLocation id = new ResourceLocation("emerald_pickup_sound", name);
        // The supplier runs later, when the registry fires, not when the field is set.
        return SOUND_EVENTS.register(name, () -> SoundEvent.m_262824_(id));
    }

    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }
}
