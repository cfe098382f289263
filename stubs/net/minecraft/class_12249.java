// Stand-in for Minecraft's RenderLayers (class_12249): only what Nitro uses.
package net.minecraft;

public class class_12249 {
    static final class_1921 FILLED = new class_1921("debug_filled_box"), LINES = new class_1921("lines"),
            LINES_THROUGH = new class_1921("lines_no_depth");

    public static class_1921 method_76023() { return FILLED; }
    /** Lines hidden behind blocks. */
    public static class_1921 method_76015() { return LINES; }
    /** Lines seen through blocks. */
    public static class_1921 method_76668() { return LINES_THROUGH; }
}
