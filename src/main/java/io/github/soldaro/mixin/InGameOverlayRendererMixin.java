/*
 * Moves what method_23070 of class_4603 draws downward by the fire_offset tweak, pushing the
 * matrix stack at HEAD and popping it at RETURN. A static flag carries whether a push happened
 * from the first hook to the second. require = 0 lets the mixin apply even when the target method
 * is not found, and then nothing changes.
 */
package io.github.soldaro.mixin;

import io.github.soldaro.module.impl.Tweaks;

import net.minecraft.class_1058;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4603;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_4603.class)
public class InGameOverlayRendererMixin {
    /**
     * Set only when nitro$apply changed the stack, so the RETURN hook undoes exactly what the HEAD
     * hook did.
     */
    @Unique private static boolean nitro$loweredFire;

    @Inject(method = "method_23070(Lnet/minecraft/class_4587;Lnet/minecraft/class_4597;Lnet/minecraft/class_1058;)V", at = @At("HEAD"), require = 0)
    private static void nitro$pushFire(class_4587 matrices, class_4597 consumers, class_1058 sprite, CallbackInfo ci) {
        // The offset is read fresh on each call, so a changed setting applies on the next draw.
        nitro$apply(matrices);
    }

    @Inject(method = "method_23070(Lnet/minecraft/class_4587;Lnet/minecraft/class_4597;Lnet/minecraft/class_1058;)V", at = @At("RETURN"), require = 0)
    private static void nitro$popFire(class_4587 matrices, class_4597 consumers, class_1058 sprite, CallbackInfo ci) {
        nitro$restore(matrices);
    }

    @Unique
    private static void nitro$apply(class_4587 matrices) {
        // Reset first so an early return never leaves a stale true for nitro$restore.
        nitro$loweredFire = false;
        // A null stack or a zero offset returns with the flag false, so nitro$restore does not
        // pop.
        if (matrices == null) return;
        double offset = Tweaks.number("fire_offset", 0.0);
        if (offset == 0.0) return;
        matrices.method_22903();
        // The setting is in hundredths of a unit, downward: 25 gives a y shift of -0.25.
        matrices.method_46416(0f, (float) (-offset / 100.0), 0f);
        nitro$loweredFire = true;
    }

    @Unique
    private static void nitro$restore(class_4587 matrices) {
        // Pairs with the method_22903 in nitro$apply. Calling it without that call would unbalance
        // the stack.
        if (nitro$loweredFire && matrices != null) matrices.method_22909();
        // Clearing after each call means a pop can only follow a push made by the same draw.
        nitro$loweredFire = false;
    }
}
