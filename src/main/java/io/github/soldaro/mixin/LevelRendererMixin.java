/*
 * Replaces the targeted block's outline with BlockSelection's drawing while that module is on. In
 * submitHitOutline the vanilla outline is cancelled first. Then an optional fill pass and an
 * optional outline pass are submitted with the module's colours and widths. The hook on the other
 * method names can only cancel vanilla drawing, when drawing is off or both passes are disabled;
 * otherwise vanilla draws.
 */
package io.github.soldaro.mixin;

import net.minecraft.client.renderer.LevelRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LevelRenderer.class)
public class LevelRendererMixin {
    @Inject(method = "submitHitOutline", at = @At("HEAD"), cancellable = true, require = 0)
    private void nitro$hitOutline(com.mojang.blaze3d.vertex.PoseStack pose,
                                  net.minecraft.client.renderer.SubmitNodeCollector collector,
                                  net.minecraft.client.renderer.rendertype.RenderType renderType,
                                  net.minecraft.client.renderer.state.level.BlockOutlineRenderState state,
                                  int color,
                                  float width,
                                  boolean afterTerrain,
                                  CallbackInfo ci) {
        if (!io.github.soldaro.module.impl.BlockSelection.on()) return;
        // Cancelled before the checks, so while the module is on the vanilla outline never draws,
        // even when nothing replaces it.
        ci.cancel();
        if (!io.github.soldaro.module.impl.BlockSelection.shouldDraw()
                || pose == null || collector == null || state == null || state.shape() == null) return;

        float line = io.github.soldaro.module.impl.BlockSelection.width();
        // The fill pass is an outline 8 units wider than the line width, so a width of 2 gives a
        // fill stroke of 10. It is submitted before the outline pass.
        if (io.github.soldaro.module.impl.BlockSelection.fill())
            collector.submitShapeOutline(pose, state.shape(), renderType,
                    io.github.soldaro.module.impl.BlockSelection.fillColor(), line + 8.0f, afterTerrain);
        if (io.github.soldaro.module.impl.BlockSelection.outline())
            collector.submitShapeOutline(pose, state.shape(), renderType,
                    io.github.soldaro.module.impl.BlockSelection.outlineColor(), line, afterTerrain);
    }

    @Inject(method = {"drawBlockOutline", "renderTargetBlockOutline", "renderHitOutline"}, at = @At("HEAD"), cancellable = true, require = 0)
    private void nitro$blockOutlineLegacy(CallbackInfo ci) {
        if (!io.github.soldaro.module.impl.BlockSelection.on()) return;
        // This hook cannot submit custom passes, so when the module would draw something it lets
        // the vanilla outline run.
        if (!io.github.soldaro.module.impl.BlockSelection.shouldDraw()
                || (!io.github.soldaro.module.impl.BlockSelection.outline()
                    && !io.github.soldaro.module.impl.BlockSelection.fill()))
            ci.cancel();
    }
}
