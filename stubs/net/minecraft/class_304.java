// Stand-in for Minecraft's KeyBinding (class_304): only what Nitro uses.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    private static final List<class_304> REGISTERED = new ArrayList<>();
    private final String id;
    private class_3675.class_306 key;
    private int timesPressed;

    /**
     * Nothing is registered by construction, unlike the game, whose constructor adds the binding
     * to its global map by id.
     */
    public class_304(String id, class_3675.class_307 type, int code, class_11900 category) {
        this.id = id;
        key = type.method_1447(code);
    }

    /** Bindings registered through Fabric's KeyBindingHelper. */
    public static List<class_304> registered() { return REGISTERED; }

    public void method_1422(class_3675.class_306 key) { this.key = key; }
    public class_3675.class_306 boundKey() { return key; }

    /** True once per press counted since the last call. */
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    void press() { timesPressed++; }

    public record class_11900(class_2960 id) {
        public static final class_11900 field_62556 = new class_11900(class_2960.method_60655("minecraft", "misc"));
    }
}
