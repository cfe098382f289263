/*
 * Adjusts two world behaviours. On a class_638 world, when the client reports method_18854 as true
 * and TimeChangerModule is active, the time query returns TimeChangerModule.time. The method
 * taking a position and state is cancelled whenever the disable_block_particles tweak is on.
 */
package io.github.soldaro.mixin;

import io.github.soldaro.module.impl.TimeChangerModule;
import io.github.soldaro.module.impl.Tweaks;

import net.minecraft.class_1937;
import net.minecraft.class_310;
import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1937.class)
public class WorldMixin {
    @Inject(method = "method_8532()J", at = @At("HEAD"), cancellable = true, require = 0)
    private void nitro$time(CallbackInfoReturnable<Long> cir) {
        // Only class_638 instances get the override; any other world keeps its own time.
        if (!((Object) this instanceof class_638)) return;
        class_310 client = class_310.method_1551();
        if (client == null || !client.method_18854()) return;
        if (TimeChangerModule.isActive()) cir.setReturnValue(TimeChangerModule.time());
    }

    @Inject(method = "method_31595(Lnet/minecraft/class_2338;Lnet/minecraft/class_2680;)V", at = @At("HEAD"), cancellable = true, require = 0)
    private void nitro$noBlockParticles(CallbackInfo ci) {
        if (Tweaks.bool("disable_block_particles", false)) ci.cancel();
    }
}
