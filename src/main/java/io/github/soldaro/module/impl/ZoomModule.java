/*
 * Zooms while a key is held. isActive checks that the module is on, a world is loaded, no screen
 * is open and the configured key code is down. The level is shared static state that divides the
 * field of view; the wheel changes it through handleScroll, and the in and out bindings change it
 * in onClientTick, always within 1 to 50. applyKeyFromConfig copies the configured keys onto the
 * three bindings.
 */
package io.github.soldaro.module.impl;

import io.github.soldaro.config.NitroConfig;
import io.github.soldaro.module.NitroModule;
import io.github.soldaro.module.NitroModuleCategory;
import io.github.soldaro.module.NitroModules;
import io.github.soldaro.module.TickableModule;

import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

/** Hold the zoom key in a world to narrow the field of view; the wheel and in/out keys change the level. */
public final class ZoomModule extends NitroModule implements TickableModule {
    public static final class_304 KEY = new class_304("key.nitro.zoom", class_3675.class_307.field_1668, GLFW.GLFW_KEY_C, class_304.class_11900.field_62556);
    public static final class_304 IN_KEY = new class_304("key.nitro.zoom_in", class_3675.class_307.field_1668, GLFW.GLFW_KEY_EQUAL, class_304.class_11900.field_62556);
    public static final class_304 OUT_KEY = new class_304("key.nitro.zoom_out", class_3675.class_307.field_1668, GLFW.GLFW_KEY_MINUS, class_304.class_11900.field_62556);
    static final float DEFAULT_LEVEL = 4f;
    static final float MIN_LEVEL = 1f;
    static final float MAX_LEVEL = 50f;
    private static float level = DEFAULT_LEVEL;

    public ZoomModule() {
        super("zoom", "nitro.module.zoom.name", "nitro.module.zoom.desc", NitroModuleCategory.UTILITY);
    }

    public static int configuredKey() {
        int key = NitroConfig.INSTANCE.zoomKey;
        // A saved key of 0 or less falls back to C; the two methods below do the same with = and
        // -.
        return key > 0 ? key : GLFW.GLFW_KEY_C;
    }

    public static int configuredInKey() {
        int key = NitroConfig.INSTANCE.zoomInKey;
        return key > 0 ? key : GLFW.GLFW_KEY_EQUAL;
    }

    public static int configuredOutKey() {
        int key = NitroConfig.INSTANCE.zoomOutKey;
        return key > 0 ? key : GLFW.GLFW_KEY_MINUS;
    }

    public static void applyKeyFromConfig() {
        KEY.method_1422(class_3675.class_307.field_1668.method_1447(configuredKey()));
        IN_KEY.method_1422(class_3675.class_307.field_1668.method_1447(configuredInKey()));
        OUT_KEY.method_1422(class_3675.class_307.field_1668.method_1447(configuredOutKey()));
    }

    /** The module is on and its key is held in a world with no screen open. */
    public static boolean isActive() {
        NitroModule module = NitroModules.get("zoom");
        class_310 client = class_310.method_1551();
        // The hold is tested on the configured key code, not through KEY.
        return module != null && module.isEnabled() && client != null && client.field_1687 != null && client.field_1755 == null
                && class_3675.method_15987(client.method_22683(), configuredKey());
    }

    /** 1 while inactive, else one over the zoom level. */
    public static float fovMultiplier() {
        // At the default level 4 the multiplier is 0.25; at the cap of 50 it is 0.02.
        return isActive() ? 1f / level : 1f;
    }

    /** True when zoom took the wheel: each notch up zooms one level further in. */
    public static boolean handleScroll(double vertical) {
        if (!isActive() || vertical == 0) return false;
        // Any positive amount counts as one notch, however large.
        changeLevel(vertical > 0 ? 1 : -1);
        return true;
    }

    static void changeLevel(float delta) {
        // Clamped to 1 to 50: at 50 a further step in stays 50, and at 1 the field of view is
        // unchanged.
        level = Math.max(MIN_LEVEL, Math.min(MAX_LEVEL, level + delta));
    }

    @Override
    public void onClientTick() {
        // Active is read once, so both loops below see the same state; each loop consumes every
        // queued press even while inactive, so presses made outside a zoom are dropped rather than
        // applied at the next hold.
        boolean active = isActive();
        while (IN_KEY.method_1436()) if (active) changeLevel(1);
        while (OUT_KEY.method_1436()) if (active) changeLevel(-1);
        // Each new hold starts from the default level.
        if (!active) level = DEFAULT_LEVEL;
    }
}
