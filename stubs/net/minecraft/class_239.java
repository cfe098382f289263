// Stand-in for Minecraft's HitResult (class_239): only what Nitro uses.
package net.minecraft;

public abstract class class_239 {
    public abstract class_240 method_17783();

    /** Hit result type: entity. */
    public enum class_240 { field_1331 }
}
