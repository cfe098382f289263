/*
 * Hides the whole boss health overlay, or only its bars, while the boss_bar flag module is on, by
 * cancelling the render methods at their start. The overlay is skipped when the hide setting is
 * true (default false), and bars are skipped when the bar setting is false (default true).
 */
package io.github.soldaro.mixin;

import io.github.soldaro.module.ModuleSettings;
import io.github.soldaro.module.impl.FlagModule;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.BossHealthOverlay;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(BossHealthOverlay.class)
public class BossHealthOverlayMixin {
    @Inject(method = "extractRenderState", at = @At("HEAD"), cancellable = true, require = 0)
    private void nitro$hide(GuiGraphicsExtractor context, CallbackInfo ci) {
        if (FlagModule.on("boss_bar") && ModuleSettings.bool("boss_bar", "hide", false)) ci.cancel();
    }

    /**
     * Two names are listed so one handler attaches to whichever bar method exists. It takes only
     * the CallbackInfo, so it does not depend on their arguments.
     */
    @Inject(method = {"drawBar", "renderBossBar"}, at = @At("HEAD"), cancellable = true, require = 0)
    private void nitro$hideBar(CallbackInfo ci) {
        if (FlagModule.on("boss_bar") && !ModuleSettings.bool("boss_bar", "bar", true)) ci.cancel();
    }
}
