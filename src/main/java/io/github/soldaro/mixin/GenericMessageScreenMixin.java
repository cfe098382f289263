/*
 * Makes Screen.isPauseScreen return false for any GenericMessageScreen, and for every screen while
 * NitroMenus says the world is being left, so the game is not paused then. Other screens keep
 * their own answer.
 */
package io.github.soldaro.mixin;

import net.minecraft.client.gui.screens.GenericMessageScreen;
import net.minecraft.client.gui.screens.Screen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Screen.class)
public class GenericMessageScreenMixin {
    @Inject(method = "isPauseScreen", at = @At("HEAD"), cancellable = true)
    private void nitro$keepServerTicking(CallbackInfoReturnable<Boolean> cir) {
        if ((Object) this instanceof GenericMessageScreen || io.github.soldaro.ui.NitroMenus.isLeavingWorld()) {
            cir.setReturnValue(false);
        }
    }
}
