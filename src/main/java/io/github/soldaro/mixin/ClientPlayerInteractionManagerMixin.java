/*
 * Hooks both ends of the attack method. At the start it reports the target to ComboHudModule. At
 * the end, when the particles flag is on, it emits extra hit particles on the target through the
 * client's field_1713 method_3061. Both injections use require = 0, so a missing target does not
 * fail loading.
 */
package io.github.soldaro.mixin;

import io.github.soldaro.module.ModuleSettings;
import io.github.soldaro.module.impl.ComboHudModule;
import io.github.soldaro.module.impl.FlagModule;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2398;
import net.minecraft.class_310;
import net.minecraft.class_636;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_636.class)
public class ClientPlayerInteractionManagerMixin {
    @Inject(method = "method_2918(Lnet/minecraft/class_1657;Lnet/minecraft/class_1297;)V",
            at = @At("HEAD"),
            require = 0)
    private void nitro$comboAttack(class_1657 player, class_1297 target, CallbackInfo ci) {
        ComboHudModule.onAttack(target);
    }

    @Inject(method = "method_2918(Lnet/minecraft/class_1657;Lnet/minecraft/class_1297;)V",
            at = @At("TAIL"), require = 0)
    private void nitro$extraHitParticles(class_1657 player, class_1297 target, CallbackInfo ci) {
        if (!FlagModule.on("particles") || player == null || target == null) return;
        class_310 client = class_310.method_1551();
        if (client == null || client.field_1713 == null) return;

        // Defaults to 4. Math.max raises the value to at least 1 before the int cast truncates it,
        // so 0 or a negative value gives one round, and 2.7 gives 2.
        int extra = (int) Math.max(1, ModuleSettings.number("particles", "multiplier", 4.0));
        // The sharpness flag is read once, but snow, slime and flames are re-read on every round.
        // Each enabled type adds one emission per round, so the defaults give 4 rounds of 2 calls,
        // or 8.
        boolean sharpness = ModuleSettings.bool("particles", "sharpness", true);
        for (int i = 0; i < extra; i++) {
            client.field_1713.method_3061(target, class_2398.field_11205);
            if (sharpness) client.field_1713.method_3061(target, class_2398.field_11208);
            if (ModuleSettings.bool("particles", "snow", false))
                client.field_1713.method_3061(target, class_2398.field_11230);
            if (ModuleSettings.bool("particles", "slime", false))
                client.field_1713.method_3061(target, class_2398.field_11246);
            if (ModuleSettings.bool("particles", "flames", false))
                client.field_1713.method_3061(target, class_2398.field_11240);
        }
    }
}
