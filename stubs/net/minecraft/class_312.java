// Stand-in for Minecraft's Mouse (class_312): cursor moves turn the player, the wheel goes to the screen or the hotbar.
package net.minecraft;

public class class_312 {
    private final class_310 field_1779;
    /** Cursor position and the movement not yet applied (set by the host). */
    public double x, y, dx, dy;
    /** Wheel notches that reached the hotbar. */
    public double hotbarScrolled;

    public class_312(class_310 client) { field_1779 = client; }

    public void method_1606(double timeDelta) {
        double mx = dx, my = dy;
        dx = dy = 0;
        class_746 player = field_1779.field_1724;
        // The raw deltas are used; the game first scales them by mouse sensitivity.
        if (player != null && field_1779.field_1755 == null) player.method_5872(mx, my);
    }

    public void method_1598(long window, double horizontal, double vertical) {
        if (field_1779.field_1755 != null) field_1779.field_1755.method_25401(x, y, horizontal, vertical);
        else if (field_1779.field_1724 != null) hotbarScrolled += vertical;
    }
}
