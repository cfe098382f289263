/*
 * Renders a crosshair from a shared 15-cell pixel matrix. The matrix is reparsed from the "pixels"
 * setting whenever the stored string differs from the last one parsed. applyStyle rebuilds the
 * matrix from a named preset and writes it back through savePixels. replaceVanilla decides whether
 * the custom pattern is drawn, whether nothing is drawn, or whether the vanilla crosshair is kept.
 * drawExtras adds an entity-hit marker only when the custom pattern is off.
 */
package io.github.soldaro.module.impl;

import io.github.soldaro.module.ModuleSettings;
import io.github.soldaro.util.Lcch;
import io.github.soldaro.util.PixelMatrix;

import net.minecraft.class_1934;
import net.minecraft.class_239;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3966;
import net.minecraft.class_5498;

public final class CrosshairHud {
    private static final PixelMatrix PIXELS = new PixelMatrix(15);
    /**
     * Updated only by ensureLoaded. The static block's parse does not set it, so ensureLoaded
     * still compares the setting against this value on its first call.
     */
    private static String loadedKey = "";

    static {
        Lcch.parse(Lcch.DEFAULT, PIXELS);
    }

    private CrosshairHud() { }

    public static PixelMatrix pixels() { ensureLoaded(); return PIXELS; }
    public static void savePixels() { ModuleSettings.setChoice("crosshair", "pixels", Lcch.stringify(PIXELS)); }

    public static void applyStyle(String style) {
        PIXELS.clear();
        // Index 7 is the middle of cells 0 to 14, so every preset is centred in the matrix.
        int c = 7;
        // A null style is treated as "plus", and any unknown name reloads the default pattern.
        switch (style == null ? "plus" : style) {
            case "none" -> { }
            case "dot" -> PIXELS.set(c, c, true);
            case "plus_dot" -> { plus(c, 4); PIXELS.set(c, c, true); }
            case "square" -> outline(c - 3, c - 3, 7);
            case "square_dot" -> { outline(c - 3, c - 3, 7); PIXELS.set(c, c, true); }
            case "circle" -> circle(c, 4);
            case "circle_dot" -> { circle(c, 4); PIXELS.set(c, c, true); }
            case "plus" -> plus(c, 4);
            case "default" -> plus(c, 4);
            default -> Lcch.parse(Lcch.DEFAULT, PIXELS);
        }
        // Every branch persists its result, including "none", which saves an empty matrix.
        savePixels();
    }

    private static void plus(int c, int arm) {
        // With c=7 and arm=4, row 7 and column 7 are filled from 3 to 11. That is 17 cells,
        // because the centre is set twice.
        for (int i = -arm; i <= arm; i++) {
            PIXELS.set(c + i, c, true);
            PIXELS.set(c, c + i, true);
        }
    }

    /**
     * Draws a square outline with s cells on a side and its top-left cell at (x,y). applyStyle
     * passes (4,4,7), which spans cells 4 to 10, and each corner is set twice.
     */
    private static void outline(int x, int y, int s) {
        for (int i = 0; i < s; i++) {
            PIXELS.set(x + i, y, true);
            PIXELS.set(x + i, y + s - 1, true);
            PIXELS.set(x, y + i, true);
            PIXELS.set(x + s - 1, y + i, true);
        }
    }

    private static void circle(int c, int r) {
        // Keeps the cells whose squared distance falls in a band around r*r. For r=4 the band is
        // 13 to 18, so (4,0)=16, (3,2)=13 and (3,3)=18 are kept, while (2,2)=8 is skipped.
        for (int y = -r; y <= r; y++) for (int x = -r; x <= r; x++) {
            int d = x * x + y * y;
            if (d >= r * r - 3 && d <= r * r + 2) PIXELS.set(c + x, c + y, true);
        }
    }

    /**
     * Draws Nitro's crosshair. Returning false lets the original vanilla crosshair remain.
     */
    public static boolean replaceVanilla(class_332 context) {
        // Returning false keeps the vanilla crosshair. Each later hide case returns true without
        // drawing, which suppresses both crosshairs.
        if (!FlagModule.on("crosshair") || context == null) return false;
        if (!ModuleSettings.bool("crosshair", "custom", true)) return false;
        class_310 client = class_310.method_1551();
        if (client == null || client.field_1690 == null) return false;
        // Applies only when the "debug" setting is off: a set field_1842 hides the crosshair
        // entirely.
        if (!ModuleSettings.bool("crosshair", "debug", true) && client.field_1690.field_1842) return true;
        // Any exception from this check is swallowed, and the checks below still run.
        try { if (!ModuleSettings.bool("crosshair", "debug", true) && client.method_53526() != null && client.method_53526().method_53536()) return true; } catch (Throwable ignored) { }
        if (!ModuleSettings.bool("crosshair", "third_person", true) && client.field_1690.method_31044() != class_5498.field_26664) return true;
        // For spectators, the crosshair shows only while field_1765 is an entity hit, unless
        // spectator_always is on.
        if (!ModuleSettings.bool("crosshair", "spectator_always", false) && isSpectator(client) && !(client.field_1765 instanceof class_3966)) return true;
        draw(context, client);
        return true;
    }

    public static void drawExtras(class_332 context, int width, int height) {
        // Runs only when "custom" is off. The marker is a plus made of two 2-pixel-thick,
        // 10-pixel-long bars centred at width/2, height/2.
        if (!FlagModule.on("crosshair") || context == null || ModuleSettings.bool("crosshair", "custom", true)) return;
        class_310 client = class_310.method_1551();
        if (client == null) return;
        int cx = width / 2;
        int cy = height / 2;
        if (ModuleSettings.bool("crosshair", "highlight_entities", false) && client.field_1765 instanceof class_3966 hit && hit.method_17783() == class_239.class_240.field_1331) {
            int color = colour("entity_colour", 0xFFFF5555);
            context.method_25294(cx - 1, cy - 5, cx + 1, cy + 5, color);
            context.method_25294(cx - 5, cy - 1, cx + 5, cy + 1, color);
        }
    }

    private static void draw(class_332 context, class_310 client) {
        ensureLoaded();
        int w = client.method_22683().method_4486();
        int h = client.method_22683().method_4502();
        // Cells are whole pixels with a minimum of 1. Scale 100 gives 1, 150 gives round(1.5)=2,
        // and 40 gives round(0.4)=0, which is raised to 1.
        float scale = (float)(ModuleSettings.number("crosshair", "scale", 100.0) / 100.0);
        int cell = Math.max(1, Math.round(scale));
        int size = PIXELS.size() * cell;
        // Centres the pattern on screen: with cell 2, size is 30, so a width of 854 gives x0 = 427
        // - 15 = 412.
        int x0 = w / 2 - size / 2;
        int y0 = h / 2 - size / 2;
        // Highlights only when the hit is an entity, the entity is non-null and method_5767
        // returns false.
        boolean highlight = ModuleSettings.bool("crosshair", "highlight_entities", false)
                && client.field_1765 instanceof class_3966 hit && hit.method_17783() == class_239.class_240.field_1331
                && hit.method_17782() != null && !hit.method_17782().method_5767();
        int color = highlight ? colour("entity_colour", 0xFFFF5555) : colour("colour", 0xFFFFFFFF);
        // With "blending" off, the loop below starts at pass 1, so only the fills are drawn.
        boolean outline = ModuleSettings.bool("crosshair", "blending", true);
        // Pass 0 draws every cell's outline, pass 1 every fill, so no outline darkens a cell.
        for (int pass = outline ? 0 : 1; pass < 2; pass++) {
            for (int y = 0; y < PIXELS.size(); y++) for (int x = 0; x < PIXELS.size(); x++) {
                if (!PIXELS.get(x, y)) continue;
                int px = x0 + x * cell;
                int py = y0 + y * cell;
                if (pass == 0) {
                    // The two dark rects stick out one pixel horizontally and vertically. All
                    // fills go over them, so only the border around the pattern stays visible.
                    context.method_25294(px - 1, py, px + cell + 1, py + cell, 0xAA000000);
                    context.method_25294(px, py - 1, px + cell, py + cell + 1, 0xAA000000);
                } else {
                    context.method_25294(px, py, px + cell, py + cell, color);
                }
            }
        }
    }

    private static boolean isSpectator(class_310 client) {
        try {
            // Either check marks a spectator, and an exception in them counts as not a spectator.
            if (client.field_1724 != null && client.field_1724.method_7325()) return true;
            return client.field_1761 != null && client.field_1761.method_2920() == class_1934.field_9219;
        } catch (Throwable ignored) { return false; }
    }

    private static int colour(String key, int fallback) {
        // Both keys default to "white", which no case matches, so the fallback decides the result:
        // white for "colour" and red for "entity_colour".
        return switch (ModuleSettings.choice("crosshair", key, "white")) {
            case "red" -> 0xFFFF5555;
            case "green" -> 0xFF55FF55;
            case "blue" -> 0xFF5555FF;
            case "yellow" -> 0xFFFFFF55;
            case "aqua" -> 0xFF55FFFF;
            case "pink" -> 0xFFFF55FF;
            case "black" -> 0xFF111111;
            default -> fallback;
        };
    }

    private static void ensureLoaded() {
        // Reparses only when the stored string changes. A string just written by savePixels is
        // therefore parsed once more on the next call.
        String key = ModuleSettings.choice("crosshair", "pixels", Lcch.DEFAULT);
        if (key.equals(loadedKey)) return;
        loadedKey = key;
        Lcch.parse(key, PIXELS);
    }
}
