/*
 * Marks a module that wants a call on each client tick.
 */
package io.github.soldaro.module;

/** A module that runs on every client tick while it is enabled. */
public interface TickableModule {
    void onClientTick();
}
