/*
 * Reads the block_selection module's settings for the renderer: outline and fill switches, depth
 * test, width and the two colours. Colour names map to fixed RGB values that are combined with an
 * alpha. fillShape emits four vertices per face for every box of a shape in the fill colour. The
 * getters read settings whether or not the module is on; on() is the separate check.
 */
package io.github.soldaro.module.impl;

import io.github.soldaro.module.ModuleSettings;
import io.github.soldaro.ui.NitroUiDraw;

import net.minecraft.class_238;
import net.minecraft.class_265;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;

/** The block outline: colour, width, optional filled faces and depth test. */
public final class BlockSelection {
    private BlockSelection() {
    }

    public static boolean on() {
        return FlagModule.on("block_selection");
    }

    /** Something to draw: outline or fill on, and the HUD not hidden. */
    public static boolean shouldDraw() {
        class_310 client = class_310.method_1551();
        // A null client counts as not hidden.
        return (outline() || fill()) && (client == null || !client.field_1690.field_1842);
    }

    public static boolean outline() {
        return ModuleSettings.bool("block_selection", "outline", true);
    }

    public static boolean fill() {
        return ModuleSettings.bool("block_selection", "fill", false);
    }

    public static boolean depth() {
        return ModuleSettings.bool("block_selection", "depth", true);
    }

    public static float width() {
        return (float) ModuleSettings.number("block_selection", "width", 2);
    }

    public static int outlineColor() {
        return colour("outline_colour", "black", 0xFF);
    }

    public static int fillColor() {
        // The fill opacity percent becomes an alpha from 0 to 255: the default 25 gives 25 × 2.55
        // = 63.75, which rounds to 64.
        return colour("fill_colour", "white", (int) Math.round(ModuleSettings.number("block_selection", "fill_opacity", 25) * 2.55));
    }

    private static int colour(String key, String def, int alpha) {
        int rgb = switch (ModuleSettings.choice("block_selection", key, def)) {
            case "red" -> 0xFF5555;
            case "green" -> 0x55FF55;
            case "blue" -> 0x5555FF;
            case "yellow" -> 0xFFFF55;
            case "aqua" -> 0x55FFFF;
            case "pink" -> 0xFF55FF;
            case "white" -> 0xFFFFFF;
            // Black and any unknown name both land here.
            default -> 0x000000;
        };
        return NitroUiDraw.withAlpha(rgb, alpha);
    }

    /** Quads for the six faces of each box of the shape, offset by x, y, z. */
    public static void fillShape(class_4587 matrices, class_4588 consumer, class_265 shape, double x, double y, double z) {
        // The current matrix entry is taken once and applies to every vertex of every box.
        class_4587.class_4665 entry = matrices.method_23760();
        // The colour is read once per call, not once per box.
        int color = fillColor();
        for (class_238 box : shape.method_1090()) {
            float[] lo = {(float) (box.field_1323 + x), (float) (box.field_1322 + y), (float) (box.field_1321 + z)};
            float[] hi = {(float) (box.field_1320 + x), (float) (box.field_1325 + y), (float) (box.field_1324 + z)};
            // For each axis, a face at its min and one at its max; the corners walk the other two axes.
            for (int axis = 0; axis < 3; axis++) {
                // u and v are the two other axes in cyclic order: axis 0 (x) gives u = 1 (y) and v
                // = 2 (z).
                int u = (axis + 1) % 3;
                int v = (axis + 2) % 3;
                for (float[] side : new float[][]{lo, hi}) {
                    // Corners 0, 1, 3, 2 give (lo,lo), (hi,lo), (hi,hi), (lo,hi) in u and v, so
                    // the four vertices walk round the face and form a quad instead of a bow-tie.
                    for (int corner : new int[]{0, 1, 3, 2}) {
                        float[] p = new float[3];
                        p[axis] = side[axis];
                        p[u] = (corner & 1) == 0 ? lo[u] : hi[u];
                        p[v] = (corner & 2) == 0 ? lo[v] : hi[v];
                        consumer.method_56824(entry, p[0], p[1], p[2]).method_39415(color);
                    }
                }
            }
        }
    }
}
