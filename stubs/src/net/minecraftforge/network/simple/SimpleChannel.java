// Stand-in for Forge: a loopback to the one client; each message is encoded, decoded and handled.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class SimpleChannel {
    private final Map<Class<?>, Consumer<Object>> messages = new HashMap<>();

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        messages.put(type, msg -> {
            FriendlyByteBuf buf = new FriendlyByteBuf();
            encoder.accept(type.cast(msg), buf);
            NetworkEvent.Context context = new NetworkEvent.Context();
            handler.accept(decoder.apply(buf), () -> context);
        });
    }

    /**
     * Ignores the target and handles the message at once in process; Forge sends it over the
     * network.
     */
    public void send(Supplier<?> target, Object msg) {
        messages.get(msg.getClass()).accept(msg);
    }
}
