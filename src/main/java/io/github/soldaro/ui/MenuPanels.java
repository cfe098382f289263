/*
 * Size and position helpers for popups: fit shrinks a wanted size to the space minus margins, and
 * x and y centre a panel of that size.
 */
package io.github.soldaro.ui;

/** Centred popup panels that shrink to fit small windows. */
public final class MenuPanels {
    private static final int MARGIN = 8;

    private MenuPanels() {
    }

    /** The wanted size, cut so a margin stays free on both sides of the available space. */
    public static int fit(int wanted, int available) {
        // Example: wanted 300 in 250 available gives min(300, 234) = 234; availability under 16
        // would go negative, so the result is floored at 0.
        return Math.max(0, Math.min(wanted, available - MARGIN * 2));
    }

    public static int x(int screenWidth, int panelWidth) {
        return (screenWidth - panelWidth) / 2;
    }

    public static int y(int screenHeight, int panelHeight) {
        return (screenHeight - panelHeight) / 2;
    }
}
