/*
 * Repaints an attached overlay texture. The top eight rows become the hurt tint, and every other
 * row becomes white with an alpha that falls across x. The image is then handed back through
 * method_4524. tick builds a key from the enabled flag, colour and opacity, and repaints only when
 * that key changes. attach resets the key, so a newly attached texture is painted at once.
 */
package io.github.soldaro.module.impl;

import io.github.soldaro.module.ModuleSettings;

import net.minecraft.class_1011;
import net.minecraft.class_1043;

public final class HitColour {
    private static final int VANILLA_HURT = 0xB2FF0000;
    private static class_1043 texture;
    private static String lastKey = "";

    private HitColour() { }

    public static void attach(class_1043 overlay) {
        texture = overlay;
        // tick's key always contains ":" or equals "vanilla", so it never equals this value. The
        // new texture is therefore always painted.
        lastKey = "";
        tick();
    }

    public static void tick() {
        if (texture == null) return;
        boolean on = FlagModule.on("hit_colour");
        // When the module is disabled, the key collapses to "vanilla"; when enabled it looks like
        // "red:30.0".
        String key = on ? ModuleSettings.choice("hit_colour", "colour", "red") + ":" + ModuleSettings.number("hit_colour", "opacity", 30.0) : "vanilla";
        if (key.equals(lastKey)) return;
        lastKey = key;
        paint(on);
    }

    public static int rgb() {
        return switch (ModuleSettings.choice("hit_colour", "colour", "red")) {
            case "white" -> 0xFFFFFF;
            case "yellow" -> 0xFFE14A;
            case "aqua" -> 0x3EE0FF;
            case "pink" -> 0xFF6AD5;
            case "black" -> 0x101010;
            // The default case covers "red" and any unknown name.
            default -> 0xFF2A2A;
        };
    }

    private static void paint(boolean custom) {
        class_1011 image = texture.method_4525();
        if (image == null) return;
        // Opacity is clamped to 0 to 100 and used as a strength, and alpha is the inverse. Opacity
        // 30 gives strength 0.3 and alpha round(0.7*255) = 179, so a higher opacity setting means
        // a lower pixel alpha.
        double strength = custom ? Math.max(0.0, Math.min(100.0, ModuleSettings.number("hit_colour", "opacity", 30.0))) / 100.0 : 0.30;
        int hurtAlpha = (int)Math.round((1.0 - strength) * 255.0);
        hurtAlpha = Math.max(0, Math.min(255, hurtAlpha));
        // The custom pixel takes alpha in the top byte and colour in the low 24 bits. When
        // disabled, the fixed VANILLA_HURT value is used instead.
        int hurtPixel = custom ? (hurtAlpha << 24) | (rgb() & 0xFFFFFF) : VANILLA_HURT;
        int w = image.method_4307();
        int h = image.method_4323();
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) {
            if (y < 8) {
                pixel(image, x, y, hurtPixel);
            } else {
                // Alpha falls linearly with x: x=0 gives 255, and x=15 gives round(0.25*255) = 64.
                int edgeAlpha = Math.round((1.0f - (x / 15.0f) * 0.75f) * 255.0f);
                pixel(image, x, y, (edgeAlpha << 24) | 0xFFFFFF);
            }
        }
        // Called once, after every pixel has been written.
        texture.method_4524();
    }

    private static void pixel(class_1011 image, int x, int y, int argb) {
        try {
            image.method_61941(x, y, argb);
        } catch (Throwable ignored) {
            // Fallback for images that take ABGR-ordered pixels.
            int a = (argb >>> 24) & 255;
            int r = (argb >>> 16) & 255;
            int g = (argb >>> 8) & 255;
            int b = argb & 255;
            // Swaps the red and blue bytes, so 0xB2FF0000 becomes 0xB20000FF.
            int abgr = (a << 24) | (b << 16) | (g << 8) | r;
            // A second failure is ignored, so the loop in paint continues with the next pixel.
            try { image.method_4305(x, y, abgr); } catch (Throwable ignoredAgain) { }
        }
    }
}
