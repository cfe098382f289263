package io.github.soldaro.ui;

import io.github.soldaro.config.NitroConfig;

import net.minecraft.class_332;

/**
 * The frosted backdrop Nitro menus lay over a running world while Nitro UI is on: a cool dark
 * tint that deepens toward the bottom. Callers fall back to a plain dim when it is not active.
 */
public final class MenuBlurOverlay {
    private static final int BANDS = 8;

    private MenuBlurOverlay() {
    }

    public static boolean active() {
        return NitroConfig.INSTANCE.fancyMainMenu;
    }

    public static void draw(class_332 context, int width, int height) {
        context.method_25294(0, 0, width, height, 0x700A0E16);
        // The lower half gets BANDS strips of growing alpha, 6 more per strip.
        int band = Math.max(1, height / 2 / BANDS);
        for (int i = 0; i < BANDS; i++) {
            int y = height / 2 + i * band;
            context.method_25294(0, y, width, i == BANDS - 1 ? height : y + band, NitroUiDraw.withAlpha(0x04060A, 6 * (i + 1)));
        }
    }
}
