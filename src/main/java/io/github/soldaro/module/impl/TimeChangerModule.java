/*
 * Reports whether the time_changer module is on, and the day time chosen in its slider setting.
 */
package io.github.soldaro.module.impl;

import io.github.soldaro.module.ModuleSettings;

/** Shows the client world at a chosen time of day. */
public final class TimeChangerModule {
    private TimeChangerModule() {
    }

    public static boolean isActive() {
        return FlagModule.on("time_changer");
    }

    /** The chosen time, in ticks of the day (0 to 24000). */
    public static long time() {
        // Rounded to whole ticks; the value is not clamped here, so its range comes from the
        // slider alone.
        return Math.round(ModuleSettings.number("time_changer", "time", 6000));
    }
}
