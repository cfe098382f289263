/*
 * Takes over the block selection outline whenever BlockSelection is on. The outline stored in
 * worldState is drawn only on the call whose translucent flag matches it, offset by the camera
 * position. BlockSelection settings decide between a filled shape, lines with or without depth, or
 * both, and each uses its own buffer from the immediate provider.
 */
package io.github.soldaro.mixin;

import io.github.soldaro.module.impl.BlockSelection;

import net.minecraft.class_11658;
import net.minecraft.class_12074;
import net.minecraft.class_12249;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_761;
import net.minecraft.class_9974;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_761.class)
public class WorldRendererMixin {
    @Inject(method = "method_62210(Lnet/minecraft/class_4597$class_4598;Lnet/minecraft/class_4587;ZLnet/minecraft/class_11658;)V",
            at = @At("HEAD"), cancellable = true, require = 0)
    private void nitro$blockOutline(class_4597.class_4598 immediate, class_4587 matrices, boolean translucent, class_11658 worldState, CallbackInfo ci) {
        if (!BlockSelection.on()) return;
        // Vanilla drawing is cancelled before the checks below, so with the module on but nothing
        // valid to draw, no outline appears.
        ci.cancel();
        if (!BlockSelection.shouldDraw() || immediate == null || matrices == null || worldState == null) return;
        class_12074 outline = worldState.field_63083;
        // The comp_4933 check matches the outline to this call's translucent flag and skips calls
        // made with the other value.
        if (outline == null || outline.comp_4935() == null || outline.comp_4932() == null || outline.comp_4933() != translucent) return;
        class_243 camera = worldState.field_63082.field_63078;
        class_2338 pos = outline.comp_4932();
        // Block coordinates relative to the camera; e.g. block x 10 with camera x 8.5 gives 1.5.
        double x = pos.method_10263() - camera.field_1352;
        double y = pos.method_10264() - camera.field_1351;
        double z = pos.method_10260() - camera.field_1350;
        if (BlockSelection.fill()) {
            class_4588 quads = immediate.method_73477(class_12249.method_76023());
            BlockSelection.fillShape(matrices, quads, outline.comp_4935(), x, y, z);
            // The fill layer's buffer is finished here, before the line buffer is taken from the
            // same provider.
            immediate.method_22994(class_12249.method_76023());
        }
        if (BlockSelection.outline()) {
            class_1921 layer = BlockSelection.depth() ? class_12249.method_76015() : class_12249.method_76668();
            class_4588 lines = immediate.method_73477(layer);
            class_9974.method_62296(matrices, lines, outline.comp_4935(), x, y, z, BlockSelection.outlineColor(), BlockSelection.width());
            immediate.method_37104();
        }
    }
}
