/*
 * Forces the screen's pause query to answer false for class_424 screens, while NitroMenus reports
 * that a world leave is in progress, or while the client's disconnecting flag is set. That flag is
 * read through MinecraftClientAccessor. In every other case the original answer stands.
 */
package io.github.soldaro.mixin;

import io.github.soldaro.ui.NitroMenus;

import net.minecraft.class_310;
import net.minecraft.class_424;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_437.class)
public class MessageScreenMixin {
    // Never pause on message screens, while Nitro is leaving the world,
    // or while the client is disconnecting.
    @Inject(method = "method_25421()Z", at = @At("HEAD"), cancellable = true)
    private void nitro$keepServerTicking(CallbackInfoReturnable<Boolean> cir) {
        if ((Object) this instanceof class_424 || NitroMenus.isLeavingWorld()) {
            cir.setReturnValue(false);
            return;
        }
        // Any error while fetching the client or reading the flag is swallowed, so the vanilla
        // pause answer is kept instead.
        try {
            class_310 client = class_310.method_1551();
            if (client instanceof MinecraftClientAccessor accessor && accessor.nitro$isDisconnecting()) {
                cir.setReturnValue(false);
            }
        } catch (Throwable ignored) {}
    }
}
