/*
 * Gives the chat a vertical offset that eases from one line height (9) down to zero over 150 ms
 * after onMessage stamps the time.
 */
package io.github.soldaro.module.impl;

import io.github.soldaro.module.ModuleSettings;
import io.github.soldaro.ui.animation.NitroEasing;

/** Slides the chat in by one line when a message arrives. */
public final class ChatSmooth {
    static final float LINE = 9f;
    static final long DURATION_MS = 150L;
    private static long started;

    private ChatSmooth() {
    }

    public static void onMessage() {
        started = System.currentTimeMillis();
    }

    /** The current vertical offset; 0 when the chat module or its smooth setting is off. */
    public static float offset() {
        if (!FlagModule.on("chat") || !ModuleSettings.bool("chat", "smooth", true)) return 0f;
        // Before any message, started is 0, so t is huge and the offset is 0; at 75 ms t is 0.5,
        // and from 150 ms on the offset is 0.
        float t = (System.currentTimeMillis() - started) / (float) DURATION_MS;
        return t >= 1f ? 0f : LINE * (1f - NitroEasing.easeOutCubic(t));
    }
}
