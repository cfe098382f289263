package io.github.soldaro.mixin;

import io.github.soldaro.module.ModuleSettings;
import io.github.soldaro.module.impl.FlagModule;

import net.minecraft.class_10042;
import net.minecraft.class_4608;
import net.minecraft.class_922;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_922.class)
public class HitColourMixin {
    // Removes the hurt tint from a flashing mob when the hit colour opacity is set to about zero.
    @Inject(method = "method_23622(Lnet/minecraft/class_10042;F)I", at = @At("RETURN"), cancellable = true, require = 0)
    private static void nitro$hitColour(class_10042 state, float whiteOverlayProgress, CallbackInfoReturnable<Integer> cir) {
        if (!FlagModule.on("hit_colour")) return;
        // Only overrides while field_53460 is set. Otherwise the vanilla overlay value stays.
        if (state == null || !state.field_53460) return;
        double opacity = ModuleSettings.number("hit_colour", "opacity", 30.0);
        // Anything at or below 1 counts as zero. Higher opacities leave the vanilla result alone
        // here.
        if (opacity <= 1.0) cir.setReturnValue(class_4608.field_21444); // fully off at ~0%
    }
}
