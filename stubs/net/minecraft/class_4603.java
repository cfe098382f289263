// Stand-in for Minecraft's InGameOverlayRenderer (class_4603): only what Nitro uses.
package net.minecraft;

public class class_4603 {
    static final class_1921 FIRE = new class_1921("fire_overlay");

    /** The burning overlay: a quad across the lower half of the view. */
    public static void method_23070(class_4587 matrices, class_4597 consumers, class_1058 sprite) {
        // Ignores the sprite and makes one quad, where Minecraft draws two textured ones.
        class_4588 v = consumers.method_73477(FIRE);
        class_4587.class_4665 e = matrices.method_23760();
        float[][] corners = {{-1f, -1f}, {1f, -1f}, {1f, 0f}, {-1f, 0f}};
        for (float[] p : corners) v.method_56824(e, p[0], p[1] - 0.3f, -0.5f).method_39415(0xE6FFFFFF);
    }
}
