/*
 * Each check needs the visuals17 module on and its own toggle set; both toggles default to true
 * once the module is on.
 */
package io.github.soldaro.module.impl;

import io.github.soldaro.module.ModuleSettings;

/** 1.7-style visuals: the lower sneaking camera, and mining while using an item. */
public final class Visuals17 {
    private Visuals17() {
    }

    public static boolean sneaking() {
        return FlagModule.on("visuals17") && ModuleSettings.bool("visuals17", "sneaking", true);
    }

    public static boolean useAndMine() {
        return FlagModule.on("visuals17") && ModuleSettings.bool("visuals17", "use_and_mine", true);
    }
}
