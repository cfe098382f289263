// Stand-in for Minecraft's VoxelShape (class_265): only what Nitro uses.
package net.minecraft;

import java.util.List;

public class class_265 {
    final List<class_238> boxes;

    public class_265(class_238... boxes) { this.boxes = List.of(boxes); }

    /** The boxes the shape is made of. */
    public List<class_238> method_1090() { return boxes; }
}
