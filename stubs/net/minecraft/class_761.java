// Stand-in for Minecraft's WorldRenderer (class_761): only what Nitro uses.
package net.minecraft;

public class class_761 {
    /** Draws the outline of the targeted block in the pass its translucency belongs to. */
    public void method_62210(class_4597.class_4598 immediate, class_4587 matrices, boolean translucent, class_11658 state) {
        class_12074 o = state.field_63083;
        if (o == null || o.comp_4933() != translucent) return;
        class_243 c = state.field_63082.field_63078;
        class_2338 p = o.comp_4932();
        class_9974.method_62296(matrices, immediate.method_73477(class_12249.method_76015()), o.comp_4935(),
                p.method_10263() - c.field_1352, p.method_10264() - c.field_1351, p.method_10260() - c.field_1350, 0x66000000, 1f);
        immediate.method_37104();
    }
}
