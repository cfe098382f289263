/*
 * Tracks a toggle's linear 0..1 position toward its on/off value using real elapsed time, and
 * hands back an eased copy.
 */
package io.github.soldaro.ui.animation;

/** Eased 0..1 position of a toggle switch that follows its on/off value over time. */
public final class NitroToggleAnim {
    private float value;
    private long last = System.nanoTime();

    public NitroToggleAnim(boolean on) {
        value = on ? 1f : 0f;
    }

    public float value(boolean on) {
        long now = System.nanoTime();
        // Elapsed seconds since the previous call, so the step is frame-rate independent; the
        // first call measures from construction.
        float delta = (now - last) / 1_000_000_000f;
        last = now;
        value = NitroEasing.approach(value, on ? 1f : 0f, delta, 14f);
        // The curve shapes only the returned value; the stored value stays linear.
        return NitroEasing.easeOutCubic(value);
    }
}
