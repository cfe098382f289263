// Stand-in for Minecraft's MathHelper (class_3532): only what Nitro uses.
package net.minecraft;

public class class_3532 {
    public static float method_15363(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
}
