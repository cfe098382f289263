/*
 * Pure arithmetic for screen positions, shared by the title and pause menus. Every vertical value
 * derives from headerTop, which centres the logo-plus-rows block and keeps it below the icon row;
 * stackTop and the pause variants build on it, and pauseOverlayRects reuses the same numbers to
 * bound where NanoVG draws.
 */
package io.github.soldaro.ui;

/**
 * Where the Nitro title and pause menus put things: a column of 20-high rows with 4 px gaps under
 * a logo header, the whole block centred, and a row of icon buttons at the top right.
 */
public final class TitleMenuLayout {
    /**
     * One 20 px row plus its 4 px gap.
     */
    private static final int ROW = 24;
    private static final int HEADER_GAP = 12;
    private static final int ICON = 22;
    private static final int ICON_GAP = 6;
    private static final int EDGE = 10;

    private TitleMenuLayout() {
    }

    /** Column 0 is the rightmost icon; further columns go left. */
    public static int topIconX(int width, int column) {
        // Example: width 400 puts column 0 at 400 - 10 - 22 = 368 and column 1 at 340.
        return width - EDGE - ICON - column * (ICON + ICON_GAP);
    }

    public static int buttonWidth(int width) {
        // Width minus 40, kept within 60..200; e.g. width 150 gives 110, width 80 gives 60.
        return Math.max(60, Math.min(200, width - 40));
    }

    public static int mainX(int width) {
        return (width - buttonWidth(width)) / 2;
    }

    /** The logo is 48 px, 32 px on short windows. */
    public static int logoSize(int height) {
        return height >= 320 ? 48 : 32;
    }

    /** Top of the header for a column of the given rows; never above the icon row. */
    public static int headerTop(int height, int rows) {
        // The last row has no gap under it, hence the minus 4. Example: height 240 with 3 rows
        // gives 32 + 12 + 72 - 4 = 112, and (240 - 112) / 2 = 64, above the floor of 36.
        int block = logoSize(height) + HEADER_GAP + rows * ROW - 4;
        return Math.max(EDGE + ICON + 4, (height - block) / 2);
    }

    public static int stackTop(int height, int rows) {
        // The first row starts under the logo and the header gap.
        return headerTop(height, rows) + logoSize(height) + HEADER_GAP;
    }

    // The pause menu has five rows (MODS, Back to game, HUD | Servers, Options, Disconnect), six with LAN.
    private static int pauseRows(boolean lan) {
        return lan ? 6 : 5;
    }

    public static int pauseStackTop(int height, boolean lan) {
        return stackTop(height, pauseRows(lan));
    }

    public static int pauseLogo(int height, boolean lan) {
        return logoSize(height);
    }

    public static int pauseTop(int height, boolean lan) {
        return headerTop(height, pauseRows(lan));
    }

    /**
     * The parts NanoVG draws on (x, y, w, h groups): the icon row with the 14 px tooltip 4 px under
     * an icon, and the header with the column.
     */
    public static int[] pauseOverlayRects(int width, int height, boolean lan) {
        int top = pauseTop(height, lan) - 14;
        int bottom = pauseStackTop(height, lan) + pauseRows(lan) * ROW;
        // The first rect spans the full width down to the bottom of a tooltip under an icon, 10 +
        // 22 + 4 + 14 = 50 px; the second widens the column by 8 px each side and runs from 14 px
        // above the header to the end of the last row's 24 px step.
        return new int[] {0, 0, width, EDGE + ICON + 4 + 14, mainX(width) - 8, top, buttonWidth(width) + 16, bottom - top};
    }
}
