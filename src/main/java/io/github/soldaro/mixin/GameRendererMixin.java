/*
 * Multiplies the float that method_3196 of class_757 returns by ZoomModule.fovMultiplier on every
 * call.
 */
package io.github.soldaro.mixin;

import io.github.soldaro.module.impl.ZoomModule;

import net.minecraft.class_4184;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_757.class)
public class GameRendererMixin {
    /** Zoom narrows the field of view the renderer uses. */
    @Inject(method = "method_3196(Lnet/minecraft/class_4184;FZ)F", at = @At("RETURN"), cancellable = true)
    private void nitro$zoom(class_4184 camera, float tickDelta, boolean changingFov, CallbackInfoReturnable<Float> cir) {
        // Hooking RETURN scales the value the method has already computed, and a multiplier of 1
        // leaves it unchanged.
        cir.setReturnValue(cir.getReturnValue() * ZoomModule.fovMultiplier());
    }
}
