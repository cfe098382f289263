/*
 * Arranges the three movable elements in one pass and saves each one. Widths come from the
 * editor's last drawn boxes, with GUESS_W used for any element not drawn yet. Every element is
 * reset to scale 1, and an unknown preset id falls to the left column.
 */
package io.github.soldaro.hud;

import io.github.soldaro.config.HudElementLayout;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_310;

/** Ready-made HUD arrangements: every element placed at once, at scale 1. */
public final class HudPresets {
    /** Preset id, then its name in the presets overlay, in overlay order. */
    static final Map<String, String> NAMES = new LinkedHashMap<>();
    /** The movable HUD elements, top to bottom in a column, left to right in a row. */
    private static final String[] ELEMENTS = {"combo", "durability_warning", "timers"};
    private static final int EDGE = 4;
    /** The editor's buttons span y 8 to 24 at the top right; the right column starts under them. */
    private static final int RIGHT_TOP = 32;
    private static final int PITCH = 36;
    /** Width assumed for an element the editor has not drawn yet. */
    private static final int GUESS_W = 100;

    static {
        NAMES.put("left", "Left column");
        NAMES.put("right", "Right column");
        NAMES.put("top", "Top row");
    }

    private HudPresets() {
    }

    /** Unknown ids arrange as "left". */
    public static void apply(String id) {
        // The screen width is only used by "right", to align elements to the right edge.
        int screenW = class_310.method_1551().method_22683().method_4486();
        int rowX = EDGE;
        for (int i = 0; i < ELEMENTS.length; i++) {
            HudElementLayout layout = HudLayoutStore.get(ELEMENTS[i]);
            // The editor's last drawn box is at the old scale; the preset puts the element at 1.
            int[] box = HudEditorState.BOXES.get(ELEMENTS[i]);
            // Dividing the drawn width by the old scale gives the width at scale 1: a box 150 wide
            // at scale 1.5 gives 100.
            int w = box == null ? GUESS_W : Math.round(box[2] / layout.scale);
            layout.scale = 1f;
            switch (id) {
                case "right" -> {
                    // With a screen 427 wide and w of 100, x is 323, and y runs 32, 68, 104 for
                    // the three elements.
                    layout.x = screenW - EDGE - w;
                    layout.y = RIGHT_TOP + i * PITCH;
                }
                case "top" -> {
                    layout.x = rowX;
                    layout.y = EDGE;
                    // With widths of 100 each, x runs 4, 112, 220, leaving 8 pixels between
                    // elements.
                    rowX += w + 8;
                }
                default -> {
                    layout.x = EDGE;
                    // y runs 4, 40, 76.
                    layout.y = EDGE + i * PITCH;
                }
            }
            // Each element is saved on its own, so the config file is written three times per
            // preset.
            HudLayoutStore.save(ELEMENTS[i], layout);
        }
    }
}
