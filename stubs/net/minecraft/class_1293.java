// Stand-in for Minecraft's StatusEffectInstance (class_1293): only what Nitro uses.
package net.minecraft;

public class class_1293 {
    public final class_6880<class_1291> effect;
    /** Ticks left. */
    public int duration;

    public class_1293(class_6880<class_1291> effect, int duration) {
        this.effect = effect;
        this.duration = duration;
    }

    public int method_5584() { return duration; }
    public class_6880<class_1291> method_5579() { return effect; }
}
