// Stand-in for Minecraft's ParticleTypes (class_2398): only what Nitro uses.
// A particle type is just its id.
package net.minecraft;

public record class_2398(String id) {
    public static final class_2398 field_11205 = new class_2398("crit");
    public static final class_2398 field_11208 = new class_2398("enchanted_hit");
    public static final class_2398 field_11230 = new class_2398("item_snowball");
    public static final class_2398 field_11246 = new class_2398("item_slime");
    public static final class_2398 field_11240 = new class_2398("flame");
}
