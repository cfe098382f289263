package io.github.soldaro.ui;

import io.github.soldaro.ui.nvg.NitroNvg;

import net.minecraft.class_11719;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_327;
import net.minecraft.class_332;

import org.joml.Matrix3x2fStack;

/**
 * NitroUI fonts.
 *
 * <p>{@link #BRAND_FONT} uses {@code nitro:brand}.
 * {@link #UI_FONT} uses {@code nitro:ui}.
 */
public final class NitroFonts {

    // ── font ids ───────────────────────────────────────────────

    public static final class_2960 BRAND_ID = class_2960.method_60655("nitro", "brand");
    /**
     * NitroUI body/menu font.
     * Branding draws use {@link #BRAND_ID} via {@link #brand}.
     */
    public static final class_2960 UI_ID = class_2960.method_60655("nitro", "ui");

    public static final class_11719 BRAND_FONT = new class_11719.class_11721(BRAND_ID);
    public static final class_11719 UI_FONT = new class_11719.class_11721(UI_ID);

    /** Scale applied to the UI font atlas when drawn through the vanilla renderer. */
    public static final float UI_ATLAS_SCALE = 0.5f;

    /** Horizontal widening applied to branded text. */
    public static final float TRACKING_X = 1.08f;

    public static final float TITLE_SCALE = 1.0f;
    public static final float MENU_SCALE = 1.3f;
    public static final int BUTTON_TEXT_Y_NUDGE = 4;

    /**
     * A holder of constants and static helpers only; it is never instantiated.
     */
    private NitroFonts() {
    }

    // ── components ─────────────────────────────────────────────

    /** Wordmark / display text ({@code nitro:brand}). */
    public static class_2561 brand(String s) {
        return class_2561.method_43470(s).method_10862(class_2583.field_24360.method_27704(BRAND_FONT));
    }

    /** Body / menu text ({@code nitro:ui}). */
    public static class_2561 ui(String s) {
        return class_2561.method_43470(s).method_10862(class_2583.field_24360.method_27704(UI_FONT));
    }

    /** Width of branded {@code s} at scale 1.0 (including tracking). */
    public static int width(class_327 renderer, String s) {
        return width(renderer, s, 1.0f);
    }

    public static int width(class_327 renderer, String s, float scale) {
        // Tracking widens the vanilla width just as draw() stretches X. For example, a raw width
        // of 50 gives round(50 × 1.08) = 54 at scale 1. The max keeps a negative scale from giving
        // a negative width.
        return Math.max(0, Math.round(renderer.method_27525(brand(s)) * TRACKING_X * scale));
    }

    /** UI body width (atlas scale applied). */
    public static int uiWidth(class_327 renderer, String s) {
        return uiWidth(renderer, s, 1.0f);
    }

    public static int uiWidth(class_327 renderer, String s, float scale) {
        if (s == null || s.isEmpty()) return 0;
        if (NitroNvg.active()) {
            return Math.max(0, Math.round(NitroNvg.measureUi(s, scale)));
        }
        // The vanilla atlas is drawn at half size, so a raw width of 40 measures 20 at scale 1.
        // The NVG path above bypasses this scaling.
        return Math.max(0, Math.round(renderer.method_27525(ui(s)) * UI_ATLAS_SCALE * scale));
    }

    /** Trim to fit {@code maxWidth} using UI body metrics (tooltips, labels). */
    public static String trimUi(class_327 renderer, String s, int maxWidth) {
        return trimUi(renderer, s, maxWidth, 1.0f);
    }

    public static String trimUi(class_327 renderer, String s, int maxWidth, float scale) {
        // A null input gives "", and an empty input comes back as it is, without measuring.
        if (s == null || s.isEmpty()) return s == null ? "" : s;
        if (uiWidth(renderer, s, scale) <= maxWidth) return s;
        int lo = 0;
        int hi = s.length();
        while (lo < hi) {
            // Upper midpoint: with lo = mid on success, rounding up makes every pass shrink the
            // range, so the loop ends. The unsigned shift keeps the sum from going negative. The
            // search assumes the width never shrinks as the prefix grows.
            int mid = (lo + hi + 1) >>> 1;
            if (uiWidth(renderer, s.substring(0, mid), scale) <= maxWidth) {
                lo = mid;
            } else {
                hi = mid - 1;
            }
        }
        // Returns at least one character, even when that character alone is wider than maxWidth. A
        // non-empty input never comes back empty.
        return lo <= 0 ? s.substring(0, 1) : s.substring(0, lo);
    }

    /** Draw branded text at ({@code x}, {@code y}) — top of cap height. */
    public static void draw(class_332 context, class_327 renderer, String s,
                            int x, int y, int color) {
        draw(context, renderer, s, x, y, color, 1.0f);
    }

    public static void draw(class_332 context, class_327 renderer, String s,
                            int x, int y, int color, float scale) {
        if (s == null || s.isEmpty()) return;
        if (NitroNvg.active()) {
            NitroNvg.textBrand(s, x, y, color, 22f * scale);
            return;
        }
        Matrix3x2fStack matrices = context.method_51448();
        matrices.pushMatrix();
        matrices.translate(x, y);
        // X is scaled by TRACKING_X as well as the scale, so the drawn width matches width().
        matrices.scale(TRACKING_X * scale, scale);
        context.method_51439(renderer, brand(s), 0, 0, color, false);
        matrices.popMatrix();
    }

    /** Vertically centered branded text ({@code y} = vertical middle). */
    public static void drawBrandMiddle(class_332 context, class_327 renderer, String s,
                                       int x, int y, int color) {
        if (s == null || s.isEmpty()) return;
        if (NitroNvg.active()) {
            NitroNvg.textBrandMiddle(s, x, y, color, 22f);
            return;
        }
        // At scale 1 lineHeight is 22, so the text top lands 11px above y.
        draw(context, renderer, s, x, y - lineHeight(1.0f) / 2, color, 1.0f);
    }

    /** Pixel width for branded text — NVG metrics when NVG is active or ready. */
    public static int brandWidth(class_327 renderer, String s) {
        if (s == null || s.isEmpty()) return 0;
        // NVG metrics are used once NVG is ready, even while it is not active. The vanilla width
        // is used only when neither holds.
        if (!NitroNvg.active() && !NitroNvg.ready()) {
            return width(renderer, s);
        }
        return Math.max(0, Math.round(NitroNvg.measureBrand(s, 22f)));
    }

    /** Draw body text at ({@code x}, {@code y}) — top of cap height. Uses {@code nitro:ui} atlas. */
    public static void drawUi(class_332 context, class_327 renderer, String s,
                              int x, int y, int color) {
        drawUi(context, renderer, s, x, y, color, 1.0f);
    }

    public static void drawUi(class_332 context, class_327 renderer, String s,
                              int x, int y, int color, float scale) {
        if (s == null || s.isEmpty()) return;
        if (NitroNvg.active()) {
            NitroNvg.textUi(s, x, y, color, scale);
            return;
        }
        Matrix3x2fStack matrices = context.method_51448();
        matrices.pushMatrix();
        matrices.translate(x, y);
        float s2 = UI_ATLAS_SCALE * scale;
        matrices.scale(s2, s2);
        context.method_51439(renderer, ui(s), 0, 0, color, false);
        matrices.popMatrix();
    }

    /** Vertically centered UI text ({@code y} = vertical middle). */
    public static void drawUiMiddle(class_332 context, class_327 renderer, String s,
                                    int x, int y, int color, float scale) {
        if (s == null || s.isEmpty()) return;
        if (NitroNvg.active()) {
            NitroNvg.textUiMiddle(s, x, y, color, scale);
            return;
        }
        drawUi(context, renderer, s, x, y - uiLineHeight(scale) / 2, color, scale);
    }

    /** Approximate rendered line height for {@link #draw} at the given scale. */
    public static int lineHeight(float scale) {
        // 22 is the pixel size the NVG brand draws use. Tiny scales still give at least 8px.
        return Math.max(8, Math.round(22f * scale));
    }

    public static int uiLineHeight() {
        return uiLineHeight(1.0f);
    }

    public static int uiLineHeight(float scale) {
        // 8px visible line at scale 1.0, never below 8px.
        return Math.max(8, Math.round(8.0f * scale));
    }

    /** Menu buttons: text top centered on the widget, nudged down by {@link #BUTTON_TEXT_Y_NUDGE}. */
    public static int buttonTextY(int widgetY, int widgetH) {
        return buttonTextY(widgetY, widgetH, uiLineHeight());
    }

    public static int buttonTextY(int widgetY, int widgetH, float scale) {
        return buttonTextY(widgetY, widgetH, uiLineHeight(scale));
    }

    public static int buttonTextY(int widgetY, int widgetH, int textH) {
        // For example, widgetH 20 and textH 8 give widgetY + 6 + 4 = widgetY + 10. When the text
        // is taller than the widget, the offset stays at 0 instead of moving above the top.
        return widgetY + Math.max(0, (widgetH - textH) / 2) + BUTTON_TEXT_Y_NUDGE;
    }

    /** Horizontally centered UI text on a menu/button row. */
    public static void drawUiCentered(class_332 context, class_327 renderer, String s,
                                      int widgetX, int widgetY, int widgetW, int widgetH,
                                      int color, float scale) {
        int tw = uiWidth(renderer, s, scale);
        int tx = widgetX + (widgetW - tw) / 2;
        // NVG text is placed by its vertical middle, while the vanilla path places a top edge
        // through buttonTextY, which includes the nudge.
        if (NitroNvg.active()) {
            drawUiMiddle(context, renderer, s, tx, widgetY + widgetH / 2, color, scale);
        } else {
            drawUi(context, renderer, s, tx, buttonTextY(widgetY, widgetH, scale), color, scale);
        }
    }

    /** Left-aligned label vertically centered on a row (settings lists). */
    public static void drawUiRowLabel(class_332 context, class_327 renderer, String s,
                                      int x, int widgetY, int widgetH, int color, float scale) {
        if (NitroNvg.active()) {
            drawUiMiddle(context, renderer, s, x, widgetY + widgetH / 2, color, scale);
        } else {
            drawUi(context, renderer, s, x, buttonTextY(widgetY, widgetH, scale), color, scale);
        }
    }
}
