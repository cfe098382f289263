/*
 * Hands the texture held by class_4608 to HitColour as soon as a class_4608 is constructed.
 */
package io.github.soldaro.mixin;

import io.github.soldaro.module.impl.HitColour;

import net.minecraft.class_1043;
import net.minecraft.class_4608;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_4608.class)
public class OverlayTextureMixin {
    @Shadow @Final private class_1043 field_21445;

    /** Hands the freshly made overlay texture to HitColour, which repaints it. */
    @Inject(method = "<init>()V", at = @At("TAIL"))
    private void nitro$attach(CallbackInfo ci) {
        // TAIL runs after the constructor body, so field_21445 has been assigned by the time it is
        // handed over.
        HitColour.attach(field_21445);
    }
}
