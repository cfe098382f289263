/*
 * Intercepts mouse look and scroll input. Look deltas are scaled by the zoom multiplier when
 * reduce_sensitivity is on, then passed to OverlayFx. They then become either a normal player
 * rotation or, during freelook, a camera delta on the CameraOverriddenEntity. Scroll input goes to
 * ZoomModule first, and in-game it can also be swallowed to stop hotbar scrolling.
 */
package io.github.soldaro.mixin;

import io.github.soldaro.freelook.CameraOverriddenEntity;
import io.github.soldaro.module.ModuleSettings;
import io.github.soldaro.module.impl.FreelookModule;
import io.github.soldaro.module.impl.OverlayFx;
import io.github.soldaro.module.impl.Tweaks;
import io.github.soldaro.module.impl.ZoomModule;

import net.minecraft.class_310;
import net.minecraft.class_312;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_312.class)
public class MouseMixin {
    @Shadow @Final private class_310 field_1779;

    @Redirect(method = "method_1606(D)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_746;method_5872(DD)V"))
    private void nitro$freelookUpdateMouse(class_746 player, double cursorDeltaX, double cursorDeltaY) {
        // Zoom scales look input before it reaches the overlay and the camera.
        if (ZoomModule.isActive() && ModuleSettings.bool("zoom", "reduce_sensitivity", false)) {
            // The 0.02 floor keeps look input from vanishing at extreme zoom; e.g. a multiplier of
            // 0.25 turns a delta of 8 into 2, and 0.01 is raised to 0.02.
            float mul = Math.max(0.02f, ZoomModule.fovMultiplier());
            cursorDeltaX *= mul;
            cursorDeltaY *= mul;
        }
        OverlayFx.addLook(cursorDeltaX, cursorDeltaY);
        // Freelook redirects input only for the client's own player when it implements
        // CameraOverriddenEntity; any other case rotates the player as usual.
        if (!FreelookModule.isLooking() || player != field_1779.field_1724 || !(player instanceof CameraOverriddenEntity cam)) {
            player.method_5872(cursorDeltaX, cursorDeltaY);
            return;
        }
        cam.nitro$addLookDelta(cursorDeltaX, cursorDeltaY);
    }

    @Inject(method = "method_1598(JDD)V", at = @At("HEAD"), cancellable = true, require = 0)
    private void nitro$scroll(long window, double horizontal, double vertical, CallbackInfo ci) {
        if (field_1779 == null) return;
        // When ZoomModule consumes the scroll, the vanilla handler is cancelled so the hotbar does
        // not move as well.
        if (ZoomModule.handleScroll(vertical)) {
            ci.cancel();
            return;
        }
        // Hotbar scrolling is only blocked in-game; open screens still receive scrolls.
        if (field_1779.field_1755 == null && Tweaks.bool("disable_hotbar_scrolling", false)) ci.cancel();
    }
}
