// Stand-in for Minecraft's World (class_1937): only what Nitro uses.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1937 {
    public long timeOfDay;
    public final class_269 scoreboard = new class_269();
    /** Where block break particles were spawned. */
    public final List<class_2338> breakParticles = new ArrayList<>();

    public long method_8532() { return timeOfDay; }

    public void method_31595(class_2338 pos, class_2680 state) { breakParticles.add(pos); }
}
