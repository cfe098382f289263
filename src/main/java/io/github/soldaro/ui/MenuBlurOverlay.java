/*
 * Decides whether Nitro's tinted backdrop applies, tied to the fancyMainMenu setting, and paints
 * it as one translucent fill over the whole screen.
 */
package io.github.soldaro.ui;

import io.github.soldaro.config.NitroConfig;

import net.minecraft.class_332;

/**
 * The frosted backdrop Nitro menus lay over a running world while Nitro UI is on: a cool dark
 * tint. Callers fall back to a plain dim when it is not active.
 */
public final class MenuBlurOverlay {
    private MenuBlurOverlay() {
    }

    public static boolean active() {
        return NitroConfig.INSTANCE.fancyMainMenu;
    }

    public static void draw(class_332 context, int width, int height) {
        // One translucent fill from 0,0 to width,height, laid over whatever is already drawn.
        context.method_25294(0, 0, width, height, 0x700A0E16);
    }
}
