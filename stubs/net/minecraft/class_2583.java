// Stand-in for Minecraft's Style (class_2583): font, colour, underline and click event.
package net.minecraft;

/**
 * Minecraft's Style also holds bold, italic, hover event and insertion; this stub drops them.
 */
public record class_2583(class_11719 font, class_124 color, boolean underline, class_2558 clickEvent) {
    public static final class_2583 field_24360 = new class_2583(null, null, false, null);

    public class_2583 method_27704(class_11719 font) { return new class_2583(font, color, underline, clickEvent); }
    public class_2583 method_10977(class_124 color) { return new class_2583(font, color, underline, clickEvent); }
    public class_2583 method_30938(boolean underline) { return new class_2583(font, color, underline, clickEvent); }
    public class_2583 method_10958(class_2558 click) { return new class_2583(font, color, underline, click); }
}
