/*
 * Hooks the client's attack on an entity. At its start, the target is passed to
 * ComboHudModule.onAttack for every attack regardless of flags. At its end, while the particles
 * flag module is on and both player and target are present, extra particle emitters are attached
 * to the target.
 */
package io.github.soldaro.mixin;

import io.github.soldaro.module.impl.FlagModule;

import net.minecraft.client.multiplayer.MultiPlayerGameMode;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MultiPlayerGameMode.class)
public class MultiPlayerGameModeMixin {
    @Inject(method = "attack", at = @At("HEAD"), require = 0)
    private void nitro$comboAttack(net.minecraft.world.entity.player.Player player, net.minecraft.world.entity.Entity target, CallbackInfo ci) {
        io.github.soldaro.module.impl.ComboHudModule.onAttack(target);
    }

    @Inject(method = "attack", at = @At("TAIL"), require = 0)
    private void nitro$extraHitParticles(net.minecraft.world.entity.player.Player player, net.minecraft.world.entity.Entity target, CallbackInfo ci) {
        if (!FlagModule.on("particles") || player == null || target == null) return;
        net.minecraft.client.Minecraft client = net.minecraft.client.Minecraft.getInstance();
        if (client == null || client.particleEngine == null) return;
        // The multiplier setting (default 2.0) is raised to at least 1 and then truncated, so 0.5
        // gives 1 pass and 2.7 gives 2.
        int extra = (int) Math.max(1, io.github.soldaro.module.ModuleSettings.number("particles", "multiplier", 2.0));
        boolean sharpness = io.github.soldaro.module.ModuleSettings.bool("particles", "sharpness", true);
        // Each pass adds one crit emitter and, with sharpness on, one enchanted-hit emitter. The
        // default 2 with sharpness gives four emitters per attack.
        for (int i = 0; i < extra; i++) {
            client.particleEngine.createTrackingEmitter(target, net.minecraft.core.particles.ParticleTypes.CRIT);
            if (sharpness) client.particleEngine.createTrackingEmitter(target, net.minecraft.core.particles.ParticleTypes.ENCHANTED_HIT);
        }
    }
}
