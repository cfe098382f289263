/*
 * Reads and writes HUD layouts in NitroConfig.INSTANCE.hud, falling back to built-in positions. It
 * always hands out and stores copies, so no caller holds an object the config keeps.
 */
package io.github.soldaro.hud;

import io.github.soldaro.config.HudElementLayout;
import io.github.soldaro.config.NitroConfig;

import java.util.Map;

/** Saved HUD layouts by element id; an element never moved uses its default. */
public final class HudLayoutStore {
    /**
     * An id not listed here falls back to (4, 4) in get.
     */
    private static final Map<String, HudElementLayout> DEFAULTS = Map.of(
            "combo", new HudElementLayout(4, 40),
            "durability_warning", new HudElementLayout(4, 70),
            "timers", new HudElementLayout(4, 110));

    private HudLayoutStore() {
    }

    /** A copy: changes count once they are passed to {@link #save}. */
    public static HudElementLayout get(String id) {
        HudElementLayout stored = NitroConfig.INSTANCE.hud.get(id);
        // Defaults are copied as well, so the shared DEFAULTS objects are never changed by
        // callers.
        if (stored == null) stored = DEFAULTS.getOrDefault(id, new HudElementLayout(4, 4));
        return stored.copy();
    }

    public static void save(String id, HudElementLayout layout) {
        // Stores a copy and writes the file at once, so later edits to the caller's object change
        // nothing until the next save.
        NitroConfig.INSTANCE.hud.put(id, layout.copy());
        NitroConfig.save();
    }

    public static void resetAll() {
        // After clearing, every element takes its default position on the next get.
        NitroConfig.INSTANCE.hud.clear();
        NitroConfig.save();
    }
}
