package io.github.soldaro.mixin;

import io.github.soldaro.ui.NitroDraw;
import io.github.soldaro.ui.NitroFonts;

import java.util.List;

import net.minecraft.class_11642;
import net.minecraft.class_2960;
import net.minecraft.class_380;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Make the bundled UI/wordmark atlases render smoothly at GUI scale.
 *
 * <p>After the glyph baker's bake method returns, its atlases are switched to
 * linear sampling, gated to the two Nitro font ids only, so Minecraft's own
 * glyphs keep their pixel-font look.
 */
@Mixin(class_11642.class)
public abstract class GlyphBakerMixin {
    @Shadow @Final private class_2960 field_61622;
    @Shadow @Final private List<class_380> field_61623;

    /**
     * Runs each time method_72797 returns. Every atlas in field_61623 is switched again, including
     * ones already switched.
     */
    @Inject(method = "method_72797(Lnet/minecraft/class_379;Lnet/minecraft/class_383;)Lnet/minecraft/class_382;", at = @At("RETURN"))
    private void nitro$smoothClientFonts(CallbackInfoReturnable<?> cir) {
        if (field_61622 == null || field_61623 == null) return;
        // Only bakers whose id equals NitroFonts.UI_ID or BRAND_ID go on. Every other font keeps
        // its sampling.
        if (!field_61622.equals(NitroFonts.UI_ID) && !field_61622.equals(NitroFonts.BRAND_ID)) return;
        for (class_380 atlas : field_61623) {
            NitroDraw.enableLinearSampling(atlas);
        }
    }
}
