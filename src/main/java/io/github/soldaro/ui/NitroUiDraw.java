/*
 * Shared drawing primitives for the menus. Shape methods check NitroNvg.active and draw true
 * rounded shapes into the open NanoVG frame, or fall back to square fills on the draw context with
 * the radius ignored; colour helpers blend and re-alpha packed ARGB ints, and the toggle, glass
 * panel and HUD chip build on both.
 */
package io.github.soldaro.ui;

import io.github.soldaro.ui.animation.NitroEasing;
import io.github.soldaro.ui.nvg.NitroNvg;

import net.minecraft.class_332;

/** Menu shapes: NanoVG while a NitroNvg frame is open, else plain fills of the draw context. */
public final class NitroUiDraw {
    private NitroUiDraw() {
    }

    public static void fillRoundRect(class_332 context, int x, int y, int w, int h, int radius, int argb) {
        if (NitroNvg.active()) {
            NitroNvg.fillRoundRect(x, y, w, h, radius, argb);
            return;
        }
        // The fallback ignores radius, so corners are square.
        context.method_25294(x, y, x + w, y + h, argb);
    }

    public static void strokeRoundRect(class_332 context, int x, int y, int w, int h, int radius, int argb) {
        if (NitroNvg.active()) {
            NitroNvg.strokeRoundRect(x, y, w, h, radius, argb);
            return;
        }
        // Four one-pixel fills: top and bottom span the full width, the sides skip the corner
        // pixels already covered, so no pixel is painted twice and a translucent outline keeps an
        // even alpha.
        context.method_25294(x, y, x + w, y + 1, argb);
        context.method_25294(x, y + h - 1, x + w, y + h, argb);
        context.method_25294(x, y + 1, x + 1, y + h - 1, argb);
        context.method_25294(x + w - 1, y + 1, x + w, y + h - 1, argb);
    }

    /** The colour's RGB with the given alpha (0..255). */
    public static int withAlpha(int rgb, int alpha) {
        // Alpha is clamped before shifting, so 300 becomes 255 and -5 becomes 0 rather than
        // spilling into other bits; the input's own alpha byte is discarded.
        return (Math.max(0, Math.min(255, alpha)) << 24) | (rgb & 0xFFFFFF);
    }

    /** Each ARGB channel from a (t = 0) to b (t = 1). */
    public static int lerpColor(int a, int b, float t) {
        t = NitroEasing.clamp01(t);
        int out = 0;
        // Works one byte at a time from blue up to alpha. Example: 0xFF000000 to 0xFFFFFFFF at t
        // 0.5 gives each colour byte round(127.5) = 128, so 0xFF808080.
        for (int shift = 0; shift < 32; shift += 8) {
            int ca = (a >>> shift) & 0xFF;
            int cb = (b >>> shift) & 0xFF;
            // Each byte stays in 0..255 because t is clamped, so the ORed bytes never overlap.
            out |= Math.round(ca + (cb - ca) * t) << shift;
        }
        return out;
    }

    /** A triangle pointing left, size px tall, drawn as one column per pixel. */
    public static void triangleLeft(class_332 context, int x, int y, int size, int argb) {
        // Column i grows one pixel each side of the vertical centre, so the tip is at x and the
        // base at x + size/2. Example: size 8 draws five columns of 1, 3, 5, 7 and 9 px.
        for (int i = 0; i <= size / 2; i++) {
            context.method_25294(x + i, y + size / 2 - i, x + i + 1, y + size / 2 + i + 1, argb);
        }
    }

    public static void triangleRight(class_332 context, int x, int y, int size, int argb) {
        for (int i = 0; i <= size / 2; i++) {
            // Mirror of triangleLeft: column i sits at x + size/2 - i, so the tip is at x + size/2
            // and the base at x.
            context.method_25294(x + size / 2 - i, y + size / 2 - i, x + size / 2 - i + 1, y + size / 2 + i + 1, argb);
        }
    }

    /** The translucent box behind a HUD element. */
    public static void hudGlassChip(class_332 context, int x, int y, int w, int h) {
        fillRoundRect(context, x, y, w, h, 4, 0x66000000);
    }

    /** A switch track filled from off to on colour by anim (0..1), with its knob. */
    public static void drawToggle(class_332 context, int x, int y, int w, int h, float anim, int offColor, int onColor) {
        fillRoundRect(context, x, y, w, h, h / 2, lerpColor(offColor, onColor, anim));
        // The knob is inset 1 px on every side. Example: w 20, h 10, anim 0.5 give an 8 px knob at
        // x + 1 + round(10 * 0.5) = x + 6.
        int knob = h - 2;
        int knobX = x + 1 + Math.round((w - knob - 2) * anim);
        fillRoundRect(context, knobX, y + 1, knob, knob, knob / 2, 0xFFF4F4F4);
    }

    /** The menus' main panel: dark glass with a faint edge. */
    public static void drawGlassPanel(class_332 context, int x, int y, int w, int h, int radius) {
        fillRoundRect(context, x, y, w, h, radius, 0xE6101218);
        strokeRoundRect(context, x, y, w, h, radius, 0x33FFFFFF);
    }
}
