// Stand-in for Minecraft's NativeImage (class_1011): an ARGB image (read pixels back through image.getRGB).
package net.minecraft;

import java.awt.image.BufferedImage;

public class class_1011 {
    public final BufferedImage image;

    public class_1011(int width, int height) { image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB); }

    public int method_4307() { return image.getWidth(); }
    public int method_4323() { return image.getHeight(); }
    /**
     * Out-of-bounds coordinates throw ArrayIndexOutOfBoundsException here, and
     * IllegalArgumentException in the game.
     */
    public void method_61941(int x, int y, int argb) { image.setRGB(x, y, argb); }

    /** ABGR: red and blue swap places. */
    public void method_4305(int x, int y, int abgr) {
        image.setRGB(x, y, abgr & 0xFF00FF00 | abgr >> 16 & 0xFF | (abgr & 0xFF) << 16);
    }
}
