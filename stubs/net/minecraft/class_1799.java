// Stand-in for Minecraft's ItemStack (class_1799): only what Nitro uses.
package net.minecraft;

public class class_1799 {
    public final class_1792 item;
    public int count, damage;

    /** A null item makes an empty stack. */
    public class_1799(class_1792 item) {
        this.item = item;
        count = item == null ? 0 : 1;
    }

    public boolean method_7960() { return item == null || count <= 0; }
    public boolean method_7963() { return !method_7960() && item.maxDamage() > 0; }
    public int method_7936() { return item == null ? 0 : item.maxDamage(); }
    public int method_7919() { return damage; }
}
