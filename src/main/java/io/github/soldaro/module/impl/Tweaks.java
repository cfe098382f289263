/*
 * Gates every tweaks setting on the module being on, so turning it off gives each caller its
 * default without clearing the saved values.
 */
package io.github.soldaro.module.impl;

import io.github.soldaro.module.ModuleSettings;

/** Settings of the "tweaks" module while it is on; the given default otherwise. */
public final class Tweaks {
    private Tweaks() {
    }

    public static boolean bool(String key, boolean def) {
        return FlagModule.on("tweaks") ? ModuleSettings.bool("tweaks", key, def) : def;
    }

    public static double number(String key, double def) {
        return FlagModule.on("tweaks") ? ModuleSettings.number("tweaks", key, def) : def;
    }
}
