/*
 * Computes each rectangle of the Mods menu from the screen's field_22789 and field_22790 on every
 * call, with no stored state, so the layout follows a resize at once. The panel is sized and
 * centred first, the sidebar and content area are offset from the panel, and gridCols turns the
 * content width into a column count.
 */
package io.github.soldaro.ui.clickgui;

import net.minecraft.class_437;

/**
 * Rectangles of the Mods menu: a centred panel at most 660 × 400 with a 24 px margin, the icon
 * sidebar inside its left edge, and the content area right of the sidebar. The content spans the
 * panel's full height, since the header, pills and grid are placed from contentY.
 */
public final class ClickGuiLayout {
    private static final int MAX_W = 660;
    private static final int MAX_H = 400;
    private static final int MARGIN = 24;
    private static final int SIDEBAR_W = 52;
    /** Card width 108 plus the 8 px gap. */
    private static final int CARD_PITCH = 116;

    private ClickGuiLayout() {
    }

    public static int panelW(class_437 screen) {
        // For example, a screen 700 wide gives min(660, 700 - 48) = 652, and one 854 wide gives
        // the full 660.
        return Math.min(MAX_W, screen.field_22789 - MARGIN * 2);
    }

    public static int panelH(class_437 screen) {
        return Math.min(MAX_H, screen.field_22790 - MARGIN * 2);
    }

    public static int panelX(class_437 screen) {
        // Integer division centres the panel. At 854 wide, (854 - 660) / 2 = 97, and an odd
        // leftover pixel goes to the right side.
        return (screen.field_22789 - panelW(screen)) / 2;
    }

    public static int panelY(class_437 screen) {
        return (screen.field_22790 - panelH(screen)) / 2;
    }

    /** The sidebar is inset 8 px from the panel's left, top and bottom edges. */
    public static int sidebarX(class_437 screen) {
        return panelX(screen) + 8;
    }

    public static int sidebarY(class_437 screen) {
        return panelY(screen) + 8;
    }

    public static int sidebarH(class_437 screen) {
        return panelH(screen) - 16;
    }

    /** 12 px right of the sidebar; the divider line sits 6 px left of this. */
    public static int contentX(class_437 screen) {
        // Continuing the 854 example: 97 + 8 + 52 + 12 = 169.
        return sidebarX(screen) + SIDEBAR_W + 12;
    }

    public static int contentY(class_437 screen) {
        return panelY(screen);
    }

    /** Up to 8 px before the panel's right edge, where the card clip ends too. */
    public static int contentW(class_437 screen) {
        // Continuing: 97 + 660 - 8 - 169 = 580, the width that gridCols turns into 5 columns.
        return panelX(screen) + panelW(screen) - 8 - contentX(screen);
    }

    public static int contentH(class_437 screen) {
        return panelH(screen);
    }

    /**
     * Cards start 4 px into the content and the last one's gap is spare, so n cards fit in
     * n × 116 px: a 580 px content area holds 5 columns. Never fewer than 1.
     */
    public static int gridCols(int contentW) {
        // Integer division drops a partial column, and Math.max keeps one column when contentW is
        // under 116, zero or negative.
        return Math.max(1, contentW / CARD_PITCH);
    }
}
