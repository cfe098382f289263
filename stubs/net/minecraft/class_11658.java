// Stand-in for Minecraft's WorldRenderState (class_11658): only what Nitro uses.
package net.minecraft;

public class class_11658 {
    /** The targeted block's outline, or null. */
    public class_12074 field_63083;
    public final CameraState field_63082 = new CameraState();

    public static class CameraState {
        /** Camera position. */
        public class_243 field_63078 = new class_243(0, 0, 0);
    }
}
