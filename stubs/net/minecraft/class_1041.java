// Stand-in for Minecraft's Window (class_1041): a real, invisible GLFW window on GLFW's null platform.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;
import org.lwjgl.glfw.GLFW;

public class class_1041 {
    private final long handle;
    /** Keys the host holds down (read by class_3675.method_15987). */
    public final Set<Integer> held = new HashSet<>();

    public class_1041() {
        GLFW.glfwInitHint(GLFW.GLFW_PLATFORM, GLFW.GLFW_PLATFORM_NULL);
        if (!GLFW.glfwInit()) throw new IllegalStateException("GLFW init failed");
        GLFW.glfwDefaultWindowHints();
        GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
        GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_FALSE);
        handle = GLFW.glfwCreateWindow(854, 480, "Minecraft", 0, 0);
    }

    public long method_4490() { return handle; }
    /**
     * The sizes are fixed; the game's change when the window is resized.
     */
    public int method_4486() { return 854; }
    public int method_4502() { return 480; }
}
