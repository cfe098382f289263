/*
 * Holds five static key bindings that are registered with fixed default GLFW codes, and resolves
 * the open-modules key from config, falling back to Right Shift. A one-shot flag records that a
 * key event matched that key. tryConsumeOpen sets the flag, and pollConsumedOpen reads and clears
 * it, so each match is reported to at most one poll.
 */
package io.github.soldaro.module;

import io.github.soldaro.config.NitroConfig;

import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

public final class NitroKeys {
    public static final class_304 OPEN_MODULES =
            new class_304("key.nitro.modules", class_3675.class_307.field_1668, GLFW.GLFW_KEY_RIGHT_SHIFT, class_304.class_11900.field_62556);

    public static final class_304 QUICKPLAY =
            new class_304("key.nitro.quickplay", class_3675.class_307.field_1668, GLFW.GLFW_KEY_M, class_304.class_11900.field_62556);

    public static final class_304 CHAT_GG =
            new class_304("key.nitro.chat.gg", class_3675.class_307.field_1668, GLFW.GLFW_KEY_G, class_304.class_11900.field_62556);
    public static final class_304 CHAT_GL =
            new class_304("key.nitro.chat.gl", class_3675.class_307.field_1668, GLFW.GLFW_KEY_L, class_304.class_11900.field_62556);
    public static final class_304 CHAT_HUB =
            new class_304("key.nitro.chat.hub", class_3675.class_307.field_1668, GLFW.GLFW_KEY_H, class_304.class_11900.field_62556);

    /**
     * Set only by tryConsumeOpen and cleared only by pollConsumedOpen. Several matches before a
     * poll collapse into a single true.
     */
    private static boolean consumedOpen;

    private NitroKeys() {
    }

    /** GLFW key for opening Nitro Modules. */
    public static int configuredKey() {
        // Zero or negative config values fall back to Right Shift, so an unset key still resolves
        // to a code.
        int key = NitroConfig.INSTANCE.modsKey;
        return key > 0 ? key : GLFW.GLFW_KEY_RIGHT_SHIFT;
    }

    public static void applyKeyFromConfig() {
        // Converts the resolved config code through the keyboard input type and hands it to
        // OPEN_MODULES, so the binding follows modsKey instead of its Right Shift default.
        OPEN_MODULES.method_1422(class_3675.class_307.field_1668.method_1447(configuredKey()));
    }

    public static boolean isOpenModulesKey(int keyCode) {
        // Reads the config on every call rather than asking OPEN_MODULES, so it follows modsKey
        // even before applyKeyFromConfig runs. With modsKey 0, only 344 (Right Shift) matches.
        return keyCode == configuredKey();
    }

    /** Marks the open-modules key press as consumed when the key code matches. */
    public static boolean tryConsumeOpen(int keyCode) {
        if (!isOpenModulesKey(keyCode)) return false;
        consumedOpen = true;
        return true;
    }

    public static boolean pollConsumedOpen() {
        // Reads and resets the flag together, so a second poll without a new match returns false.
        boolean value = consumedOpen;
        consumedOpen = false;
        return value;
    }
}
