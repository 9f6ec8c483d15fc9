// Stand-in for Minecraft and Forge: the game's main. It loads the mod as Forge would, joins
// a world and plays a short session through the mod's entry points, printing each sound played.
package net.minecraft.client.main;

import java.nio.file.*;
import java.util.*;

import com.telrivio.emerald_pickup_sound.Config;
import com.telrivio.emerald_pickup_sound.MagnetState;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

import org.objectweb.asm.*;

public class Main {
    private static final Level LEVEL = new Level();
    private static int tick;

    /** Constructs the @Mod class, registers each @Mod.EventBusSubscriber and fills the registries. */
    public static void loadMod() throws Exception {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        List<String> mods = new ArrayList<>();
        Map<String, IEventBus> subscribers = new LinkedHashMap<>();
        // Annotations are read from the bytes of the classes beside mods.toml: loading a mixin is an error.
        Path root = Path.of(ClassLoader.getSystemResource("META-INF/mods.toml").toURI()).getParent().getParent();
        for (Path file : Files.walk(root).filter(f -> f.toString().endsWith(".class")).toList()) {
            String name = root.relativize(file).toString().replace('/', '.').replace(".class", "");
            new ClassReader(Files.readAllBytes(file)).accept(new ClassVisitor(Opcodes.ASM9) {
                public AnnotationVisitor visitAnnotation(String desc, boolean visible) {
                    if (desc.equals("Lnet/minecraftforge/fml/common/Mod;")) mods.add(name);
                    // Any class with @Mod.EventBusSubscriber is registered whatever its Dist,
                    // where Forge registers it only when the running side is listed.
                    if (!desc.equals("Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;")) return null;
                    subscribers.put(name, MinecraftForge.EVENT_BUS);
                    return new AnnotationVisitor(Opcodes.ASM9) {
                        public void visitEnum(String key, String enumDesc, String value) {
                            if (key.equals("bus") && value.equals("MOD")) subscribers.put(name, modBus);
                        }
                    };
                }
            }, ClassReader.SKIP_CODE);
        }
        for (String mod : mods) Class.forName(mod).getConstructor().newInstance();
        for (Map.Entry<String, IEventBus> s : subscribers.entrySet()) s.getValue().register(Class.forName(s.getKey()));
        // Posts a single RegisterEvent for all registries, where Forge posts one per registry.
        modBus.post(new RegisterEvent());
    }

    /**
     * Instead of starting the game as Minecraft's main does, this plays a fixed session and prints
     * each sound.
     */
    public static void main(String[] args) throws Exception {
        loadMod();
        ServerPlayer server = new ServerPlayer();
        server.level = LEVEL;
        Minecraft.m_91087_().f_91074_ = new LocalPlayer();
        Minecraft.m_91087_().f_91074_.level = LEVEL;
        Config.STARTING_DELAY_TICKS.set(6);
        System.out.println("startingDelayTicks 6, BROAD: 2 XP orbs, 3 items");
        pickup(SoundEvents.f_11871_, 2);
        pickup(SoundEvents.f_12019_, 3);
        ticks(12);
        System.out.println("STRICT: an item, a take of 8, a magnet shrinking 10 to 7");
        Config.ITEM_MODE.set(Config.ItemInterceptionMode.STRICT);
        pickup(SoundEvents.f_12019_, 1);
        server.m_7938_(new ItemEntity(new ItemStack(8)), 8);
        ticks(10);
        MagnetState.insideMagnetTick = true;
        MagnetState.currentPlayer = server;
        new ItemEntity(new ItemStack(10)).m_32045_(new ItemStack(7));
        MagnetState.insideMagnetTick = false;
        ticks(150);
    }

    private static void pickup(SoundEvent sound, int count) {
        for (int i = 0; i < count; i++) {
            PlaySoundEvent event = new PlaySoundEvent(sound::m_11660_);
            MinecraftForge.EVENT_BUS.post(event);
            System.out.println("tick " + tick + ": " + sound.m_11660_() + (event.getSound() == null ? " muted" : " plays"));
        }
    }

    private static void ticks(int count) {
        for (int end = tick + count; tick < end; tick++) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
            LEVEL.played.forEach(s -> System.out.println("tick " + tick + ": " + s));
            LEVEL.played.clear();
        }
    }
}
