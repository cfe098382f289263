// Stand-in for Minecraft's ItemCooldownManager (class_1796): only what Nitro uses.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1796 {
    /** Cooldown left per item, 1 just started .. 0 over. */
    public final Map<class_1792, Float> left = new HashMap<>();

    public boolean method_7904(class_1799 stack) { return method_7905(stack, 0f) > 0f; }
    /**
     * Ignores tickDelta; the game works out progress from the cooldown's ticks.
     */
    public float method_7905(class_1799 stack, float tickDelta) { return left.getOrDefault(stack.item, 0f); }
}
