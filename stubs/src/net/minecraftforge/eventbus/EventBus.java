// Stand-in for Forge: calls each @SubscribeEvent method whose parameter takes the event.
package net.minecraftforge.eventbus;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private final List<Map.Entry<Method, Object>> listeners = new ArrayList<>();

    public void register(Object target) {
        for (Method m : (target instanceof Class<?> c ? c : target.getClass()).getMethods()) {
            if (m.isAnnotationPresent(SubscribeEvent.class)) listeners.add(Map.entry(m, target));
        }
    }

    public void post(Object event) {
        // Runs listeners in registration order, without the priorities or cancellation of Forge's
        // bus.
        for (Map.Entry<Method, Object> l : listeners) {
            if (!l.getKey().getParameterTypes()[0].isInstance(event)) continue;
            try {
                l.getKey().invoke(l.getValue(), event);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e.getCause());
            }
        }
    }
}
