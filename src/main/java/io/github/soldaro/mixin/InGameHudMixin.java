/*
 * Hooks two methods of class_329. method_1736 gets a cancellable HEAD hook and a TAIL hook that
 * draws extras. method_1757 gets a cancellable HEAD hook. A cancel happens when the Nitro renderer
 * reports that it has drawn in place of the original.
 */
package io.github.soldaro.mixin;

import io.github.soldaro.module.impl.CrosshairHud;
import io.github.soldaro.module.impl.OverlayFx;
import io.github.soldaro.module.impl.ScoreboardModule;

import net.minecraft.class_266;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_329.class)
public class InGameHudMixin {
    /** The custom crosshair replaces vanilla's; when it does not, the extras go on top. */
    @Inject(method = "method_1736(Lnet/minecraft/class_332;Lnet/minecraft/class_9779;)V", at = @At("HEAD"), cancellable = true)
    private void nitro$crosshair(class_332 context, class_9779 tickCounter, CallbackInfo ci) {
        // Cancelling at HEAD returns before the TAIL hook is reached, which is why the extras are
        // drawn only when the original method runs.
        if (CrosshairHud.replaceVanilla(context)) ci.cancel();
    }

    @Inject(method = "method_1736(Lnet/minecraft/class_332;Lnet/minecraft/class_9779;)V", at = @At("TAIL"))
    private void nitro$crosshairExtras(class_332 context, class_9779 tickCounter, CallbackInfo ci) {
        OverlayFx.drawCrosshairExtras(context, context.method_51421(), context.method_51443());
    }

    @Inject(method = "method_1757(Lnet/minecraft/class_332;Lnet/minecraft/class_266;)V", at = @At("HEAD"), cancellable = true)
    private void nitro$scoreboard(class_332 context, class_266 objective, CallbackInfo ci) {
        // A true result means ScoreboardModule drew the objective, so the original method is
        // skipped.
        if (ScoreboardModule.render(context, objective)) ci.cancel();
    }
}
