// Stand-in for Minecraft's VertexRendering (class_9974): only what Nitro uses.
package net.minecraft;

public class class_9974 {
    /** The 12 edges of each box of the shape as line vertex pairs, offset by x, y, z. */
    public static void method_62296(class_4587 matrices, class_4588 lines, class_265 shape, double x, double y, double z, int color, float width) {
        lines.lineWidth = width;
        class_4587.class_4665 e = matrices.method_23760();
        for (class_238 b : shape.method_1090()) {
            double[] lo = {b.field_1323 + x, b.field_1322 + y, b.field_1321 + z}, hi = {b.field_1320 + x, b.field_1325 + y, b.field_1324 + z};
            // Corner bits pick min or max per axis; each edge runs from a corner along one axis whose bit is 0.
            for (int c = 0; c < 8; c++) for (int a = 0; a < 3; a++) if ((c >> a & 1) == 0) {
                for (int k : new int[] {c, c | 1 << a})
                    lines.method_56824(e, (float) ((k & 1) == 0 ? lo : hi)[0], (float) ((k & 2) == 0 ? lo : hi)[1], (float) ((k & 4) == 0 ? lo : hi)[2]).method_39415(color);
            }
        }
    }
}
