// Stand-in for Minecraft's GameRenderer (class_757): only what Nitro uses.
package net.minecraft;

public class class_757 {
    /** Made with the renderer, as in the game: the texture HitColour repaints. */
    public final class_4608 overlayTexture = new class_4608();

    /** The field of view in degrees: the options' 70. */
    public float method_3196(class_4184 camera, float tickDelta, boolean changingFov) { return 70f; }
}
