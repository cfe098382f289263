/*
 * Replaces the enchantment name builder, method_8179, when the arabic_numerals tweak is on. It
 * returns the enchantment's description followed by a space and the level in plain digits, so
 * level 5 yields the name then " 5". Otherwise vanilla formatting runs.
 */
package io.github.soldaro.mixin;

import io.github.soldaro.module.impl.Tweaks;

import net.minecraft.class_1887;
import net.minecraft.class_2561;
import net.minecraft.class_6880;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1887.class)
public class EnchantmentMixin {
    @Inject(method = "method_8179(Lnet/minecraft/class_6880;I)Lnet/minecraft/class_2561;",
            at = @At("HEAD"),
            cancellable = true,
            require = 0)
    private static void nitro$arabic(class_6880<class_1887> enchantment, int level, CallbackInfoReturnable<class_2561> cir) {
        if (!Tweaks.bool("arabic_numerals", false) || enchantment == null) return;
        // Don't crash the UI if the enchantment can't be resolved; fall back to
        // vanilla formatting instead.
        try {
            class_2561 name = enchantment.comp_349().comp_2686();
            // Setting the return value cancels the vanilla body. If anything throws before this
            // point, no value is set and vanilla formatting runs instead.
            cir.setReturnValue(name.method_27661().method_27693(" ").method_10852(class_2561.method_43470(Integer.toString(level))));
        } catch (Throwable ignored) {
            // vanilla fallback
        }
    }
}
