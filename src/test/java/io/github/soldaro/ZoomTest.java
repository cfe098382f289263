/*
 * Drives a simulated client in a world through the zoom module and reads the renderer's field of
 * view: it is 70 divided by the zoom level while C is held, and 70 again after C is released and a
 * tick runs. The second test checks the range of the level.
 */
package io.github.soldaro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_C;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_MINUS;

import io.github.soldaro.module.ModuleSettings;
import io.github.soldaro.module.NitroModules;
import net.minecraft.class_310;
import net.minecraft.class_4184;
import org.junit.jupiter.api.Test;

class ZoomTest {
    /**
     * Reads the renderer's current field of view, zoom included, using a fresh camera.
     */
    private static float fov(class_310 client) {
        return client.gameRenderer.method_3196(new class_4184(), 1f, false);
    }

    /** The held key narrows the field of view; wheel and in/out keys change the level. */
    @Test
    void zoomNarrowsTheFieldOfView() {
        class_310 client = TestGame.inWorld();
        NitroModules.setEnabled("zoom", true);
        ModuleSettings.setBool("zoom", "reduce_sensitivity", true);
        client.pressKey(GLFW_KEY_C);
        client.tick();
        // The starting level is 4, so the view is 70 / 4 = 17.5.
        assertEquals(70f / 4, fov(client), 1e-4);
        client.scroll(1);
        // One notch up gives level 5, which is 14 degrees, and the hotbar does not see the notch.
        assertEquals(70f / 5, fov(client), 1e-4);
        assertEquals(0, client.mouse.hotbarScrolled);
        TestGame.tap(GLFW_KEY_MINUS);
        assertEquals(70f / 4, fov(client), 1e-4);
        client.moveMouse(40, 0);
        // With reduce_sensitivity on, turning is divided by the level: 40 * 0.15 / 4 = 1.5 degrees
        // of yaw.
        assertEquals(40 * 0.15f / 4, client.field_1724.method_36454(), 1e-4);
        client.releaseKey(GLFW_KEY_C);
        client.tick();
        assertEquals(70f, fov(client), 1e-4);
        client.scroll(1);
        // Once zoom is off, the same notch reaches the hotbar.
        assertEquals(1, client.mouse.hotbarScrolled);
    }

    @Test
    void zoomLevelStaysWithinBounds() {
        class_310 client = TestGame.inWorld();
        NitroModules.setEnabled("zoom", true);
        client.pressKey(GLFW_KEY_C);
        for (int i = 0; i < 10; i++) client.scroll(-1);
        // Ten notches down stop at level 1, since the view is back to 70.
        assertEquals(70f, fov(client), 1e-4);
        for (int i = 0; i < 60; i++) client.scroll(1);
        // Sixty notches up stop at level 50: 70 / 50 = 1.4.
        assertEquals(70f / 50, fov(client), 1e-4);
        client.releaseKey(GLFW_KEY_C);
        client.tick();
    }
}
