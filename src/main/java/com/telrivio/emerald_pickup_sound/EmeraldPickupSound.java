/*
 * Forge constructs this class once; the constructor gives ModSounds the mod event bus, registers
 * Config.SPEC as the COMMON config and then calls ModNetwork.register().
 */
package com.telrivio.emerald_pickup_sound;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("emerald_pickup_sound")
public class EmeraldPickupSound {
    public EmeraldPickupSound() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModSounds.register(modEventBus);
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
        ModNetwork.register();
    }
}
