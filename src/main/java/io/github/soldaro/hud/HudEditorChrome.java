/*
 * Draws the HUD editor's element borders and bottom toolbar, and handles toolbar clicks. The id
 * form of drawMoveBorder also records each element's box in HudEditorState.BOXES, which hitScreen
 * and drag read. It therefore has to run for every movable element in each frame after beginFrame.
 * drawToolbar and clickToolbar compute the same geometry separately, so a change to one must be
 * mirrored in the other.
 */
package io.github.soldaro.hud;

import io.github.soldaro.config.HudElementLayout;
import io.github.soldaro.ui.NitroUiDraw;
import io.github.soldaro.ui.theme.NitroTheme;

import java.util.Locale;

import net.minecraft.class_310;
import net.minecraft.class_332;

/** What the HUD editor draws over the elements: move borders and the bottom toolbar. */
public final class HudEditorChrome {
    private static final int BAR_W = 200;
    private static final int BAR_H = 20;
    private static final int BUTTON = 16;

    private HudEditorChrome() {
    }

    /** Draws the element's border, accented when selected, and records the box hitScreen uses. */
    public static void drawMoveBorder(class_332 context, String id, int x, int y, int w, int h, int radius) {
        // A fresh array each frame replaces the element's previous box.
        HudEditorState.BOXES.put(id, new int[]{x, y, w, h});
        boolean selected = id.equals(HudEditorState.selectedId);
        NitroUiDraw.strokeRoundRect(context, x - 1, y - 1, w + 2, h + 2, radius,
                selected ? NitroTheme.accent() : 0x88FFFFFF);
    }

    /**
     * This form records no box, so an element drawn with it can never be hit, selected or dragged.
     */
    public static void drawMoveBorder(class_332 context, int x, int y, int w, int h, int radius) {
        NitroUiDraw.strokeRoundRect(context, x - 1, y - 1, w + 2, h + 2, radius, 0x88FFFFFF);
    }

    /** The bottom strip: the selected element and its scale, with - and + buttons. */
    public static void drawToolbar(class_332 context, int width, int height) {
        // Centres the bar and keeps it 6 pixels above the bottom edge: a width of 400 and a height
        // of 300 give x 100 and y 274.
        int x = (width - BAR_W) / 2;
        int y = height - BAR_H - 6;
        NitroUiDraw.fillRoundRect(context, x, y, BAR_W, BAR_H, 6, 0xE0121212);
        String id = HudEditorState.selectedId;
        String label = id == null ? "Drag an element"
                : id + "  " + String.format(Locale.ROOT, "%.1fx", HudLayoutStore.get(id).scale);
        class_310 client = class_310.method_1551();
        context.method_51433(client.field_1772, label, x + 8, y + 6, 0xFFFFFFFF, false);
        // bx is x + 160. The minus button spans bx to bx + 16 and the plus button bx + 20 to bx +
        // 36, which ends 4 pixels inside the bar's right edge.
        int bx = x + BAR_W - 2 * BUTTON - 8;
        NitroUiDraw.fillRoundRect(context, bx, y + 2, BUTTON, BUTTON, 4, 0xFF2A2A32);
        NitroUiDraw.fillRoundRect(context, bx + BUTTON + 4, y + 2, BUTTON, BUTTON, 4, NitroTheme.accent());
        context.method_51433(client.field_1772, "-", bx + 5, y + 6, 0xFFFFFFFF, false);
        context.method_51433(client.field_1772, "+", bx + BUTTON + 9, y + 6, 0xFFFFFFFF, false);
    }

    /** True when the click is on the strip; its - and + buttons bump the selected scale. */
    public static boolean clickToolbar(double mx, double my, int width, int height) {
        int x = (width - BAR_W) / 2;
        int y = height - BAR_H - 6;
        // Any click inside the strip returns true, even off the buttons, so it is never passed to
        // the elements below.
        if (mx < x || mx >= x + BAR_W || my < y || my >= y + BAR_H) return false;
        int bx = x + BAR_W - 2 * BUTTON - 8;
        // Uses the same bounds as drawToolbar, and a click in the 4-pixel gap between the buttons
        // changes nothing.
        if (mx >= bx && mx < bx + BUTTON) bumpScale(-0.1f);
        else if (mx >= bx + BUTTON + 4 && mx < bx + 2 * BUTTON + 4) bumpScale(0.1f);
        return true;
    }

    /** Changes the selected element's scale, kept within 0.5 to 3.0, and saves it. */
    public static void bumpScale(float delta) {
        String id = HudEditorState.selectedId;
        if (id == null) return;
        HudElementLayout layout = HudLayoutStore.get(id);
        // Rounding to one decimal before clamping stops float drift, so steps go 1.1, 1.2 and so
        // on. At 3.0, adding 0.1 gives 3.1, which is clamped back to 3.0. Every click saves, which
        // writes the config file.
        layout.scale = Math.max(0.5f, Math.min(3.0f, Math.round((layout.scale + delta) * 10f) / 10f));
        HudLayoutStore.save(id, layout);
    }
}
