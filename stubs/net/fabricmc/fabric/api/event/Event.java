// Stand-in for Fabric API's Event (array-backed, like EventFactory.createArrayBacked).
package net.fabricmc.fabric.api.event;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.function.Function;

public final class Event<T> {
    private final Function<T[], T> factory;
    private T[] listeners;
    private T invoker;

    @SuppressWarnings("unchecked")
    private Event(Class<T> type, Function<T[], T> factory) {
        this.factory = factory;
        listeners = (T[]) Array.newInstance(type, 0);
        invoker = factory.apply(listeners);
    }

    public static <T> Event<T> create(Class<T> type, Function<T[], T> invokerFactory) {
        return new Event<>(type, invokerFactory);
    }

    public T invoker() {
        return invoker;
    }

    /**
     * A null listener is accepted and fails only when invoked; Fabric rejects it here.
     */
    public synchronized void register(T listener) {
        listeners = Arrays.copyOf(listeners, listeners.length + 1);
        listeners[listeners.length - 1] = listener;
        invoker = factory.apply(listeners);
    }
}
