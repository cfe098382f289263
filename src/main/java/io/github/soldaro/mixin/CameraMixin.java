/*
 * Makes the freelook angles the camera's final yaw and pitch while freelook is active, then
 * applies vertical offsets. Both injections into method_19321 call the same rotation helper. The
 * first runs right after the second method_19325 call and is optional (require = 0), so the end
 * hook still applies the angles if that target is missing. The end hook then raises y by 0.08 via
 * method_19324 when the sneaking option is on and the focused entity reports method_5715, and adds
 * ChunkAnimator's heave when it is nonzero.
 */
package io.github.soldaro.mixin;

import io.github.soldaro.freelook.CameraOverriddenEntity;
import io.github.soldaro.module.impl.ChunkAnimator;
import io.github.soldaro.module.impl.FreelookModule;
import io.github.soldaro.module.impl.Visuals17;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_4184;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Freelook rides after vanilla's camera alignment so the freelook angles are
 * the final camera yaw/pitch when freelook is active.
 */
@Mixin(class_4184.class)
public abstract class CameraMixin {
    @Shadow
    private class_1297 field_18711;

    @Shadow
    protected abstract void method_19325(float yaw, float pitch);

    @Shadow
    protected abstract void method_19324(float x, float y, float z);

    @Inject(method = "method_19321(Lnet/minecraft/class_1937;Lnet/minecraft/class_1297;ZZF)V",
            at = @At(value = "INVOKE",
                     target = "Lnet/minecraft/class_4184;method_19325(FF)V",
                     ordinal = 1,
                     shift = At.Shift.AFTER),
            require = 0)
    private void nitro$freelookAfterAlign(class_1937 world, class_1297 focusedEntity, boolean thirdPerson,
                                          boolean inverseView, float tickProgress, CallbackInfo ci) {
        nitro$applyFreelookRotation();
    }

    @Inject(method = "method_19321(Lnet/minecraft/class_1937;Lnet/minecraft/class_1297;ZZF)V",
            at = @At("TAIL"))
    private void nitro$freelookTail(class_1937 world, class_1297 focusedEntity, boolean thirdPerson,
                                    boolean inverseView, float tickProgress, CallbackInfo ci) {
        nitro$applyFreelookRotation();
        if (Visuals17.sneaking() && field_18711 != null && field_18711.method_5715()) {
            method_19324(0f, 0.08f, 0f);
        }
        // A zero heave skips the extra method_19324 call entirely.
        float heave = ChunkAnimator.cameraHeave();
        if (heave != 0f) method_19324(0f, heave, 0f);
    }

    private void nitro$applyFreelookRotation() {
        if (!FreelookModule.isLooking()) return;
        class_1297 entity = field_18711;
        // Prefers the angles stored on the focused entity, which EntityMixin accumulates from
        // mouse input. A null entity falls through to FreelookModule's own yaw and pitch.
        if (entity instanceof CameraOverriddenEntity cam) {
            method_19325(cam.nitro$getCameraYaw(), cam.nitro$getCameraPitch());
        } else {
            method_19325(FreelookModule.yaw(), FreelookModule.pitch());
        }
    }
}
