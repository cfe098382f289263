// Stand-in for Minecraft's PlayerListHud (class_355): header, one row per player (head, name, latency), footer.
package net.minecraft;

public class class_355 {
    private final class_310 client;
    /** Header and footer; null shows none. */
    public class_2561 field_2153, field_2154;

    public class_355(class_310 client) { this.client = client; }

    /**
     * One column in the handler's order, ignoring scoreboard and objective; Minecraft sorts
     * players and can show scores.
     */
    public void method_1919(class_332 context, int width, class_269 scoreboard, class_266 objective) {
        class_634 handler = client.method_1562();
        if (handler == null) return;
        class_327 tr = client.field_1772;
        int x = width / 2 - 75, y = 10;
        if (field_2153 != null) {
            context.method_27534(tr, field_2153, width / 2, y, 0xFFFFFFFF);
            y += 10;
        }
        for (class_640 entry : handler.method_2880()) {
            context.method_25294(x, y, x + 150, y + 8, 0x20FFFFFF);
            class_7532.method_52722(context, entry.skin(), x, y, 8);
            context.method_27535(tr, method_1918(entry), x + 9, y, 0xFFFFFFFF);
            method_1923(context, 13, x + 137, y, entry);
            y += 9;
        }
        if (field_2154 != null) context.method_27534(tr, field_2154, width / 2, y + 1, 0xFFFFFFFF);
    }

    class_2561 method_1918(class_640 entry) { return class_2561.method_43470(entry.method_2966().name()); }

    /** Latency bars, fewer for a slower connection, at the right of the slot. */
    void method_1923(class_332 context, int width, int x, int y, class_640 entry) {
        int ping = entry.method_2959();
        // A negative latency gets five bars here, where Minecraft shows an unknown-latency icon.
        int bars = ping < 150 ? 5 : ping < 300 ? 4 : ping < 600 ? 3 : ping < 1000 ? 2 : 1;
        context.method_25290(class_10799.field_56883, class_2960.method_60655("minecraft", "icon/ping_" + bars), x + width - 11, y, 0f, 0f, 10, 8, 10, 8);
    }
}
