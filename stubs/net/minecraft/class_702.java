// Stand-in for Minecraft's ParticleManager (class_702): only what Nitro uses.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_702 {
    public record Emitter(class_1297 entity, class_2398 type) { }

    public final List<Emitter> emitters = new ArrayList<>();

    /** Adds an emitter that sprays the particle around the entity. */
    public void method_3061(class_1297 entity, class_2398 type) { emitters.add(new Emitter(entity, type)); }
}
