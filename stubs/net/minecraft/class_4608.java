// Stand-in for Minecraft's OverlayTexture (class_4608): the 16x16 hurt/flash overlay texture.
package net.minecraft;

public class class_4608 {
    /** Packed overlay coordinates (v 10, u 0) of the untinted rows. */
    public static final int field_21444 = 10 << 16;
    private final class_1043 field_21445 = new class_1043(new class_1011(16, 16));

    /** Rows 0..7 carry the hurt tint, the rest are white. */
    public class_4608() {
        class_1011 image = field_21445.method_4525();
        for (int y = 0; y < 16; y++) for (int x = 0; x < 16; x++) image.method_61941(x, y, y < 8 ? 0xB2FF0000 : 0xFFFFFFFF);
        field_21445.method_4524();
    }

    public class_1043 texture() { return field_21445; }
}
