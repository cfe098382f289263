// Stand-in for Minecraft's LivingEntityRenderState (class_10042): only what Nitro uses.
package net.minecraft;

public class class_10042 {
    /** Hurt. */
    public boolean field_53460;
}
