/*
 * Draws the logo texture at full opacity, either at a given spot or centred horizontally as the
 * menu header. It goes through NitroIcons.texture, so it lands in a NanoVG frame when one is open.
 */
package io.github.soldaro.ui;

import net.minecraft.class_2960;
import net.minecraft.class_332;

/** The Nitro logo: on its own, and as the header above the menu column. */
public final class NitroLogoRenderer {
    private static final class_2960 LOGO = class_2960.method_60655("nitroclient", "textures/gui/logo.png");

    private NitroLogoRenderer() {
    }

    public static void drawLogo(class_332 context, int x, int y, int size) {
        NitroIcons.texture(context, LOGO, x, y, size, 1f);
    }

    /** The logo centred over the column, its top at top. */
    public static void drawPauseHeader(class_332 context, int width, int top, int logoSize) {
        // Example: width 400 and logo 48 give x = (400 - 48) / 2 = 176.
        drawLogo(context, (width - logoSize) / 2, top, logoSize);
    }
}
