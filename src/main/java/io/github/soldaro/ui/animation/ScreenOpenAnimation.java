package io.github.soldaro.ui.animation;

import io.github.soldaro.config.NitroConfig;
import io.github.soldaro.ui.nvg.NitroNvg;

import net.minecraft.class_310;
import net.minecraft.class_332;

import org.joml.Matrix3x2fStack;

/**
 * Menu open scale-in animation. Scales the screen around its center while the
 * animation runs; skipped when disabled in the config or while a world is loaded.
 */
public final class ScreenOpenAnimation {
    /**
     * Progress is clamped to 0..1, so after 150 ms the animation stays at its end state with scale
     * 1.0.
     */
    private static final int DURATION_MS = 150;
    private final long start = System.currentTimeMillis();
    private boolean pushed;

    public float progress() { return NitroEasing.clamp01((System.currentTimeMillis() - start) / (float) DURATION_MS); }
    public float eased() { return NitroEasing.easeOutCubic(progress()); }
    /**
     * Scale grows from 0.85 to 1.0 along the eased curve; for example, eased 0.5 gives 0.925.
     */
    public float scale() { return 0.85f + 0.15f * eased(); }

    public boolean enabled() { return NitroConfig.INSTANCE.menuOpenAnimation; }

    /** True while the client has a world loaded. */
    private static boolean worldLoaded() {
        try {
            var client = class_310.method_1551();
            return client != null && client.field_1687 != null;
        } catch (Throwable t) {
            return false;
        }
    }

    public void push(final class_332 context, final int width, final int height) {
        // Skip the scale pass while a world is loaded.
        if (!enabled() || worldLoaded()) {
            // Cleared here so that pop() leaves the matrix stack alone when nothing was pushed
            // this frame.
            pushed = false;
            return;
        }

        float s = scale();
        if (NitroNvg.active()) {
            NitroNvg.pushScaleAround(width, height, s);
            pushed = true;
            return;
        }

        Matrix3x2fStack matrices = context.method_51448();
        matrices.pushMatrix();
        // Translate, scale, then translate back, so scaling happens around the screen center; for
        // example, a width of 200 scales about x = 100.
        matrices.translate(width / 2.0f, height / 2.0f);
        matrices.scale(s, s);
        matrices.translate(-width / 2.0f, -height / 2.0f);
        pushed = true;
    }

    public void pop(final class_332 context) {
        if (!pushed) return;
        // Cleared before popping, so a second pop() without a new push() does nothing.
        pushed = false;
        if (NitroNvg.active()) {
            NitroNvg.popTransform();
            return;
        }
        context.method_51448().popMatrix();
    }
}
