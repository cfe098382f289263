// Stand-in for Minecraft's MatrixStack (class_4587): only what Nitro uses.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix4f;

public class class_4587 {
    final Deque<class_4665> stack = new ArrayDeque<>(java.util.List.of(new class_4665(new Matrix4f())));

    public void method_22903() { stack.push(new class_4665(new Matrix4f(stack.peek().pose))); }
    public void method_22909() { stack.pop(); }
    public void method_46416(float x, float y, float z) { stack.peek().pose.translate(x, y, z); }
    public class_4665 method_23760() { return stack.peek(); }

    /** One level of the stack. */
    public static class class_4665 {
        /**
         * Holds no normal matrix, unlike Minecraft's matrix entry.
         */
        final Matrix4f pose;

        class_4665(Matrix4f pose) { this.pose = pose; }

        public Matrix4f method_23761() { return pose; }
    }
}
