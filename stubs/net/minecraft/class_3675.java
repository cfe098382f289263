// Stand-in for Minecraft's InputUtil (class_3675): only what Nitro uses.
package net.minecraft;

public class class_3675 {
    public static boolean method_15987(class_1041 window, int code) { return window.held.contains(code); }

    public enum class_307 {
        field_1668;

        public class_306 method_1447(int code) { return new class_306(this, code); }
    }

    public record class_306(class_307 type, int code) {
        public class_2561 method_27445() {
            // Fixed English names here, while Minecraft translates key names or asks GLFW for
            // them.
            String name = switch (code) {
                case 32 -> "Space";
                case 340 -> "Left Shift";
                case 344 -> "Right Shift";
                case 341 -> "Left Control";
                case 345 -> "Right Control";
                case 342 -> "Left Alt";
                case 346 -> "Right Alt";
                default -> code > 32 && code < 97 ? String.valueOf((char) code)
                        : code >= 290 && code <= 314 ? "F" + (code - 289) : "Key " + code;
            };
            return class_2561.method_43470(name);
        }
    }
}
