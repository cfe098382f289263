package io.github.soldaro.module.impl;

import io.github.soldaro.config.NitroConfig;
import io.github.soldaro.freelook.CameraOverriddenEntity;
import io.github.soldaro.module.ModuleSettings;
import io.github.soldaro.module.NitroModule;
import io.github.soldaro.module.NitroModuleCategory;
import io.github.soldaro.module.TickableModule;

import net.minecraft.class_1297;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_5498;

import org.lwjgl.glfw.GLFW;

/**
 * Client freelook: while the hold key is down the perspective is switched and the camera angles
 * are tracked separately; the saved perspective is restored on release or disconnect.
 */
public final class FreelookModule extends NitroModule implements TickableModule {
    /**
     * The default key V matches the fallback in configuredKey().
     */
    public static final class_304 KEY = new class_304("key.nitro.freelook", class_3675.class_307.field_1668, GLFW.GLFW_KEY_V, class_304.class_11900.field_62556);

    private static boolean looking;
    private static float yaw;
    private static float pitch;
    private static class_5498 savedPerspective = class_5498.field_26664;

    public FreelookModule() {
        super("freelook", "nitro.module.freelook.name", "nitro.module.freelook.desc", NitroModuleCategory.UTILITY);
        // Starts enabled.
        setEnabled(true);
    }

    public static boolean isLooking() {
        return looking;
    }

    public static float yaw() {
        return yaw;
    }

    public static float pitch() {
        return pitch;
    }

    public static void syncAngles(float newYaw, float newPitch) {
        yaw = newYaw;
        pitch = newPitch;
    }

    public static int configuredKey() {
        int key = NitroConfig.INSTANCE.freelookKey;
        return key > 0 ? key : GLFW.GLFW_KEY_V;
    }

    public static void applyKeyFromConfig() {
        KEY.method_1422(class_3675.class_307.field_1668.method_1447(configuredKey()));
    }

    /** True while the freelook hold-key is physically down (checked via the GLFW window) and no screen is open. */
    public static boolean isHoldKeyDown(class_310 client) {
        if (client == null || client.method_22683() == null || client.field_1755 != null) return false;
        // Polls the configured key code on the window directly, not the KEY binding's state.
        return class_3675.method_15987(client.method_22683(), configuredKey());
    }

    @Override
    protected void onDisable() {
        stop(class_310.method_1551());
    }

    @Override
    public void onClientTick() {
        class_310 client = class_310.method_1551();
        // Without a player or world, freelook is ended. stop does nothing unless looking.
        if (client == null || client.field_1724 == null || client.field_1687 == null) {
            stop(client);
            return;
        }
        // Sync with the real keyboard state every client tick.
        if (isHoldKeyDown(client)) {
            if (!looking) start(client);
        } else if (looking) {
            stop(client);
        }
    }

    private static void start(class_310 client) {
        if (client == null || client.field_1724 == null || client.field_1690 == null) return;
        // Saved before switching so stop can restore it. start runs only when not looking, so
        // holding the key never overwrites it with the freelook view.
        savedPerspective = client.field_1690.method_31044();
        class_1297 camera = client.method_1560();
        // Falls back to the player when there is no camera entity.
        if (camera == null) camera = client.field_1724;
        yaw = camera.method_36454();
        pitch = camera.method_36455();
        // Seeds the separate camera angles from the current view. Each setter syncs both statics
        // back, so the angles are read from the camera entity, not from yaw and pitch.
        if (client.field_1724 instanceof CameraOverriddenEntity cam) {
            cam.nitro$setCameraYaw(camera.method_36454());
            cam.nitro$setCameraPitch(camera.method_36455());
        }
        client.field_1690.method_31043(perspective("freelook", "third_back"));
        looking = true;
    }

    private static class_5498 perspective(String module, String fallback) {
        // Any other value, including the "third_back" fallback, maps to field_26665.
        return switch (ModuleSettings.choice(module, "perspective", fallback)) {
            case "third_front" -> class_5498.field_26666;
            case "first" -> class_5498.field_26664;
            default -> class_5498.field_26665;
        };
    }

    static void stop(class_310 client) {
        // Repeated calls do nothing. The flag clears even when client is null, but then no
        // perspective is restored.
        if (!looking) return;
        looking = false;
        if (client != null && client.field_1690 != null && savedPerspective != null) {
            client.field_1690.method_31043(savedPerspective);
        }
    }
}
