/*
 * Swaps the vanilla pause menu for NitroPauseScreen when the player opts in. At the head of init,
 * if fancyMainMenu is on and NitroMenus says a world is being played, vanilla init is cancelled
 * and NitroPauseScreen opens with this screen's method_53558 value. When init is not cancelled,
 * the tail hook adds a brand icon button that turns the setting on, saves the config and opens the
 * same screen. The render tail then draws that button's tooltip.
 */
package io.github.soldaro.mixin;

import io.github.soldaro.config.NitroConfig;
import io.github.soldaro.ui.NitroMenus;
import io.github.soldaro.ui.NitroPauseScreen;
import io.github.soldaro.ui.TitleIconButton;
import io.github.soldaro.ui.TitleMenuLayout;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_433;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_433.class)
public abstract class GameMenuScreenMixin extends class_437 {
    @Unique private TitleIconButton nitro$uiToggle;

    protected GameMenuScreenMixin(class_2561 title) {
        super(title);
    }

    @Inject(method = "method_25426()V",
            at = @At("HEAD"),
            cancellable = true)
    private void nitro$replaceWithNitroPause(CallbackInfo ci) {
        if (!NitroConfig.INSTANCE.fancyMainMenu || field_22787 == null) return;
        if (!NitroMenus.isPlayingWorld(field_22787)) return;
        ci.cancel();
        field_22787.method_1507(new NitroPauseScreen(((class_433) (Object) this).method_53558()));
    }

    @Inject(method = "method_25426()V",
            at = @At("TAIL"))
    private void nitro$addUiToggle(CallbackInfo ci) {
        // The button is rebuilt on every init, replacing the earlier reference. Its x comes from
        // TitleMenuLayout slot 0 at the current width, and its y is fixed at 10.
        nitro$uiToggle = new TitleIconButton(TitleMenuLayout.topIconX(this.field_22789, 0), 10, TitleIconButton.Kind.BRAND, "Use Nitro UI", false,
                b -> {
                    NitroConfig.INSTANCE.fancyMainMenu = true;
                    NitroConfig.save();
                    field_22787.method_1507(new NitroPauseScreen(((class_433) (Object) this).method_53558()));
                });
        this.method_37063(nitro$uiToggle);
    }

    @Inject(method = "method_25394(Lnet/minecraft/class_332;IIF)V",
            at = @At("TAIL"))
    private void nitro$renderUiToggleTooltip(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        // The field stays null until the init tail has run, so a render before that draws no
        // tooltip.
        if (nitro$uiToggle != null) nitro$uiToggle.renderTooltip(context);
    }
}
