// Stand-in for Forge: an event bus.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
    /** A Class registers its static listeners, an object its own. */
    void register(Object target);

    void post(Object event);
}
