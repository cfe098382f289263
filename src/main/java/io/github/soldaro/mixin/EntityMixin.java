/*
 * Adds stored freelook yaw and pitch to every entity and reroutes mouse turning while freelook is
 * on. The method_5872 hook cancels the vanilla turn only for class_746 and feeds the cursor delta
 * into the stored angles instead. Every change is pushed to FreelookModule.syncAngles, so
 * CameraMixin and the module read the same values. A separate head hook on method_5879 reports the
 * entity to ComboHudModule.
 */
package io.github.soldaro.mixin;

import io.github.soldaro.freelook.CameraOverriddenEntity;
import io.github.soldaro.module.ModuleSettings;
import io.github.soldaro.module.impl.ComboHudModule;
import io.github.soldaro.module.impl.FreelookModule;

import net.minecraft.class_1297;
import net.minecraft.class_3532;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1297.class)
public class EntityMixin implements CameraOverriddenEntity {
    @Unique private float nitro$cameraYaw;
    @Unique private float nitro$cameraPitch;

    @Inject(method = "method_5879(F)V",
            at = @At("HEAD"),
            require = 0)
    private void nitro$comboHurt(CallbackInfo ci) {
        ComboHudModule.onHurt((class_1297) (Object) this);
    }

    @Inject(method = "method_5872(DD)V", at = @At("HEAD"), cancellable = true)
    private void nitro$freelook(double cursorDeltaX, double cursorDeltaY, CallbackInfo ci) {
        if (!FreelookModule.isLooking()) return;
        // Any other entity keeps vanilla turning, because the cancel below is reached only for the
        // local player.
        if (!((Object) this instanceof class_746)) return;

        nitro$addLookDelta(cursorDeltaX, cursorDeltaY);
        ci.cancel();
    }

    @Override
    @Unique
    public void nitro$addLookDelta(double cursorDeltaX, double cursorDeltaY) {
        if (ModuleSettings.bool("freelook", "invert_yaw", false)) cursorDeltaX = -cursorDeltaX;
        if (ModuleSettings.bool("freelook", "invert_pitch", false)) cursorDeltaY = -cursorDeltaY;
        // The invert flags flip the sign before scaling by 0.15. A cursor delta of 10 adds 1.5 to
        // yaw, which has no bound. Pitch is clamped to [-90, 90], so a delta of -100 from pitch 80
        // gives 95, which is clamped to 90.
        nitro$cameraYaw += (float) cursorDeltaX * 0.15f;
        nitro$cameraPitch = class_3532.method_15363(nitro$cameraPitch - (float) cursorDeltaY * 0.15f, -90f, 90f);
        FreelookModule.syncAngles(nitro$cameraYaw, nitro$cameraPitch);
    }

    @Override
    @Unique
    public float nitro$getCameraYaw() {
        return nitro$cameraYaw;
    }

    @Override
    @Unique
    public float nitro$getCameraPitch() {
        return nitro$cameraPitch;
    }

    /**
     * These setters store values without clamping; the next mouse delta clamps pitch again.
     */
    @Override
    @Unique
    public void nitro$setCameraYaw(float yaw) {
        nitro$cameraYaw = yaw;
        FreelookModule.syncAngles(nitro$cameraYaw, nitro$cameraPitch);
    }

    @Override
    @Unique
    public void nitro$setCameraPitch(float pitch) {
        nitro$cameraPitch = pitch;
        FreelookModule.syncAngles(nitro$cameraYaw, nitro$cameraPitch);
    }
}
