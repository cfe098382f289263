/*
 * Targets the class by name with untyped Object parameters, so it compiles without that class's
 * types. It lowers the pose at HEAD of either fire method. Unlike InGameOverlayRendererMixin it
 * does no push or pop: the translation goes straight onto the pose passed in.
 */
package io.github.soldaro.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Both handlers share one translation, and require = 0 lets either method be absent.
 */
@Mixin(targets = "net.minecraft.client.renderer.ScreenEffectRenderer")
public class ScreenEffectRendererMixin {
    @Inject(method = "renderFire", at = @At("HEAD"), require = 0)
    private void nitro$lowerFire(Object pose, Object buffers, Object sprite, CallbackInfo ci) {
        nitro$translateFire(pose);
    }

    @Inject(method = "renderFireOverlay", at = @At("HEAD"), require = 0)
    private void nitro$lowerFireOverlay(Object pose, Object buffers, Object sprite, CallbackInfo ci) {
        nitro$translateFire(pose);
    }

    // The pose is untyped here, so its three-argument translate is looked up by reflection.
    private static void nitro$translateFire(Object pose) {
        // The offset is divided by 100 and applied downward, so 25 lowers the fire by 0.25.
        double offset = io.github.soldaro.module.impl.Tweaks.number("fire_offset", 0.0);
        // A zero offset or a missing pose leaves rendering untouched.
        if (offset == 0.0 || pose == null) return;
        // Any reflection failure is swallowed, and the fire then draws at its normal height.
        try {
            // getMethods lists public methods, inherited ones included. The first translate taking
            // three parameters, with a float or double first parameter, is used.
            for (java.lang.reflect.Method method : pose.getClass().getMethods()) {
                if (!"translate".equals(method.getName()) || method.getParameterCount() != 3) continue;
                Class<?>[] types = method.getParameterTypes();
                if (types[0] == float.class || types[0] == double.class) {
                    // Three boxed Floats are passed, so an offset of 25 shifts y by -0.25.
                    method.invoke(pose, 0f, (float) (-offset / 100.0), 0f);
                    // Stops after the first match, so the pose is translated only once per call.
                    return;
                }
            }
        } catch (Throwable ignored) {
        }
    }
}
