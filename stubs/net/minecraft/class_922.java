// Stand-in for Minecraft's LivingEntityRenderer (class_922): only what Nitro uses.
package net.minecraft;

public class class_922 {
    /** The overlay texture coordinates: the red row while hurt, else no overlay. */
    public static int method_23622(class_10042 state, float whiteOverlayProgress) {
        // whiteOverlayProgress is ignored here, while the game packs it into the overlay's u
        // coordinate.
        return state.field_53460 ? 3 << 16 : class_4608.field_21444;
    }
}
