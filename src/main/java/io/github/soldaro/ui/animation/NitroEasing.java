/*
 * Stateless float helpers for animations: a frame-rate-scaled approach step, a cubic ease-out
 * curve, and a clamp to 0..1.
 */
package io.github.soldaro.ui.animation;

/** Small easing helpers for menu animations. */
public final class NitroEasing {
    private NitroEasing() {
    }

    /** Moves current toward target by an exponential step: speed per second over delta seconds. */
    public static float approach(float current, float target, float delta, float speed) {
        // The step fraction is clamped, so a long frame lands on target rather than overshooting.
        // Example: delta 0.05 at speed 10 covers half the remaining gap.
        float t = clamp01(delta * speed);
        return current + (target - current) * t;
    }

    public static float easeOutCubic(float t) {
        float inv = 1f - clamp01(t);
        return 1f - inv * inv * inv;
    }

    public static float clamp01(float v) {
        return Math.max(0f, Math.min(1f, v));
    }
}
