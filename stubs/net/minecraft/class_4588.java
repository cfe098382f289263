// Stand-in for Minecraft's VertexConsumer (class_4588): only what Nitro uses.
// It keeps the vertices it is given, so tests can read them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class class_4588 {
    public final class_1921 layer;
    /** Transformed vertex positions and their colours (ARGB), one entry each. */
    public final List<Vector3f> positions = new ArrayList<>();
    public final List<Integer> colors = new ArrayList<>();
    public float lineWidth;

    public class_4588(class_1921 layer) { this.layer = layer; }

    public class_4588 method_22918(Matrix4f pose, float x, float y, float z) {
        positions.add(pose.transformPosition(x, y, z, new Vector3f()));
        return this;
    }

    public class_4588 method_56824(class_4587.class_4665 entry, float x, float y, float z) { return method_22918(entry.method_23761(), x, y, z); }

    public class_4588 method_39415(int argb) {
        colors.add(argb);
        return this;
    }
}
