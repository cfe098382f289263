/*
 * Tracks the client's world object and stamps the join time when it changes while the module is
 * on. cameraHeave then eases a downward camera offset from 6 to 0 over 1.5 s.
 */
package io.github.soldaro.module.impl;

import io.github.soldaro.ui.animation.NitroEasing;

import net.minecraft.class_310;
import net.minecraft.class_638;

/** After joining a world the camera starts lower and eases back up into place. */
public final class ChunkAnimator {
    static final float DEPTH = 6f;
    static final long DURATION_MS = 1500L;
    private static class_638 world;
    private static long joined;

    private ChunkAnimator() {
    }

    /** The camera's vertical offset: 0 unless on, else a downward offset easing to 0. */
    public static float cameraHeave() {
        boolean on = FlagModule.on("chunk_animator");
        class_310 client = class_310.method_1551();
        if (client == null || client.field_1687 == null) return 0f;
        // The world is watched while off too, so turning the module on inside a world is no join.
        if (client.field_1687 != world) {
            world = client.field_1687;
            // The stamp is 0 when the module is off, so turning it on later finds t already past 1
            // and adds no offset.
            joined = on ? System.currentTimeMillis() : 0L;
        }
        if (!on) return 0f;
        float t = (System.currentTimeMillis() - joined) / (float) DURATION_MS;
        // At join the offset is -6; halfway, at 750 ms, t is 0.5; from 1500 ms on it is 0.
        return t >= 1f ? 0f : -DEPTH * (1f - NitroEasing.easeOutCubic(t));
    }
}
