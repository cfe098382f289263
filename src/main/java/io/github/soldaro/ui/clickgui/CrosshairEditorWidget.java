/*
 * Pixel grid editor for the shared CrosshairHud.pixels() matrix: it draws every cell, maps press
 * and drag positions to cells, and calls CrosshairHud.savePixels after each change. A press fixes
 * the stroke's mode and starts a stroke only when it lands on a cell; drags keep that mode until a
 * release ends the stroke. The static copy, paste and clear actions work on the same shared matrix
 * without needing a widget instance.
 */
package io.github.soldaro.ui.clickgui;

import io.github.soldaro.module.impl.CrosshairHud;
import io.github.soldaro.ui.NitroFonts;
import io.github.soldaro.ui.NitroUiDraw;
import io.github.soldaro.util.Lcch;
import io.github.soldaro.util.PixelMatrix;

import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_6382;

/**
 * Crosshair pixel editor. Left click/drag draws, right click/drag erases.
 * Copy/paste exchange the pattern with the clipboard in the lcch format.
 */
public final class CrosshairEditorWidget extends class_339 {
    public static final int CELL = 8;
    /**
     * 16 cells of 8 px make 128 px, plus 20 px for the padding and the hint line, 148 px in all.
     */
    public static final int HEIGHT = 16 * CELL + 20;

    /**
     * painting is true from a press on a cell until release; paintOn holds whether that stroke
     * sets or clears cells.
     */
    private boolean painting, paintOn;

    public CrosshairEditorWidget(int x, int y, int width) {
        super(x, y, width, HEIGHT, class_2561.method_43470("Custom shape"));
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        if (!ClickGuiClip.push(context, method_46427(), field_22759)) return;
        try {
            PixelMatrix pixels = CrosshairHud.pixels();
            int grid = pixels.size() * CELL;
            // Centers the grid horizontally; width 200 with size 16 gives a 128 px grid and gx = x
            // + 36.
            int gx = method_46426() + (field_22758 - grid) / 2;
            int gy = method_46427() + 4;
            NitroUiDraw.fillRoundRect(context, gx - 3, gy - 3, grid + 6, grid + 6, 4, 0xE014161C);
            for (int y = 0; y < pixels.size(); y++) for (int x = 0; x < pixels.size(); x++) {
                int px = gx + x * CELL, py = gy + y * CELL;
                boolean on = pixels.get(x, y);
                // The center cell, (8, 8) for size 16, gets a lighter background when off so the
                // middle is visible.
                boolean mid = x == pixels.size() / 2 && y == pixels.size() / 2;
                int bg = on ? 0xFFFFFFFF : (mid ? 0xFF2A3140 : 0xFF1A1E26);
                // Each cell is inset 1 px on every side, leaving 2 px gaps between neighbours.
                context.method_25294(px + 1, py + 1, px + CELL - 1, py + CELL - 1, bg);
            }
            class_327 tr = class_310.method_1551().field_1772;
            NitroFonts.drawUi(context, tr,
                    "LMB draw  \u00b7  RMB erase  \u00b7  copy / paste / clear below",
                    method_46426() + 4, gy + grid + 6, 0xFF8A9098, 0.72f);
        } finally { ClickGuiClip.pop(context); }
    }

    @Override public boolean method_25405(double mouseX, double mouseY) { return ClickGuiClip.mouseInList(mouseY) && super.method_25405(mouseX, mouseY); }

    /**
     * Mouse button 1 starts a clearing stroke and any other button a setting stroke.
     */
    @Override public void method_25348(class_11909 click, boolean doubled) { paintAt(click.comp_4798(), click.comp_4799(), click.method_74245() != 1, true); }

    @Override public boolean method_25403(class_11909 click, double offsetX, double offsetY) {
        // Drags only paint during a stroke; otherwise they go to the superclass.
        if (painting) { paintAt(click.comp_4798(), click.comp_4799(), paintOn, false); return true; }
        return super.method_25403(click, offsetX, offsetY);
    }

    /**
     * Release always ends the stroke before deferring to the superclass.
     */
    @Override public boolean method_25406(class_11909 click) { painting = false; return super.method_25406(click); }

    private void paintAt(double mx, double my, boolean on, boolean start) {
        PixelMatrix pixels = CrosshairHud.pixels();
        int grid = pixels.size() * CELL;
        // This layout must match the one in the render method so a click hits the cell drawn under
        // it.
        int gx = method_46426() + (field_22758 - grid) / 2;
        int gy = method_46427() + 4;
        // Cell index from the offset, rounded down; for example, 20 px right of gx falls in
        // column 2, and 3 px left of it in column -1, off the grid.
        int x = (int) Math.floor((mx - gx) / CELL), y = (int) Math.floor((my - gy) / CELL);
        if (x < 0 || y < 0 || x >= pixels.size() || y >= pixels.size()) return;
        // An off-grid press returned above, so it never starts a stroke; later drags keep the mode
        // chosen here.
        if (start) { painting = true; paintOn = on; }
        pixels.set(x, y, paintOn);
        // Saving follows every painted cell, so a drag saves once per event.
        CrosshairHud.savePixels();
    }

    /* ── clipboard and reset actions ── */

    public static void copy() {
        // Any exception is swallowed, leaving the clipboard unchanged.
        try { class_310.method_1551().field_1774.method_1455(Lcch.stringify(CrosshairHud.pixels())); } catch (Throwable ignored) {}
    }

    public static void paste() {
        // savePixels runs only when parse returns without throwing.
        try { Lcch.parse(class_310.method_1551().field_1774.method_1460(), CrosshairHud.pixels()); CrosshairHud.savePixels(); }
        catch (Throwable ignored) {}
    }

    public static void clear() { CrosshairHud.pixels().clear(); CrosshairHud.savePixels(); }

    @Override protected void method_47399(class_6382 builder) { this.method_37021(builder); }
}
