// Stand-in for Minecraft's Framebuffer (class_276): its size.
package net.minecraft;

public class class_276 {
    public final int width, height;

    public class_276(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
