/*
 * Builds the Mods menu's filter pills once, in a static block: All first, then Favorites, then one
 * pill per NitroModuleCategory in enum order. Each pill pairs a translation key with a predicate
 * over NitroModule. The screen shows the pill through label() and narrows the grid through
 * matches().
 */
package io.github.soldaro.ui.clickgui;

import io.github.soldaro.config.NitroConfig;
import io.github.soldaro.module.NitroModule;
import io.github.soldaro.module.NitroModuleCategory;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

import net.minecraft.class_2561;

/**
 * A filter pill of the Mods menu: All, Favorites, then one per category. The same instances are
 * handed out every time, so the screen can tell the selected pill by identity.
 */
public final class ClickGuiFilter {
    /**
     * Accepts every module. It is the same object as toolbar().get(0).
     */
    public static final ClickGuiFilter ALL = new ClickGuiFilter("nitro.filter.all", module -> true);
    private static final List<ClickGuiFilter> TOOLBAR = new ArrayList<>();

    static {
        TOOLBAR.add(ALL);
        // Reads NitroConfig.INSTANCE.favoriteMods on every match, so favouriting a module, or
        // swapping in a new config instance, changes the result without rebuilding the pill.
        TOOLBAR.add(new ClickGuiFilter("nitro.filter.favorites",
                module -> NitroConfig.INSTANCE.favoriteMods.contains(module.getId())));
        for (NitroModuleCategory category : NitroModuleCategory.values()) {
            // Lower-casing with Locale.ROOT keeps the key the same on any system locale; for
            // example, a constant named HUD gives nitro.category.hud.
            TOOLBAR.add(new ClickGuiFilter("nitro.category." + category.name().toLowerCase(Locale.ROOT),
                    module -> module.getCategory() == category));
        }
    }

    private final String key;
    private final Predicate<NitroModule> test;

    private ClickGuiFilter(String key, Predicate<NitroModule> test) {
        this.key = key;
        this.test = test;
    }

    /** The pills in toolbar order. */
    public static List<ClickGuiFilter> toolbar() {
        // Returns an unmodifiable copy, so callers cannot reorder or extend the shared list, yet
        // the elements are the same instances on every call.
        return List.copyOf(TOOLBAR);
    }

    public String label() {
        // The key is resolved through class_2561.method_43471 on every call, not cached.
        return class_2561.method_43471(key).getString();
    }

    public boolean matches(NitroModule module) {
        return test.test(module);
    }
}
