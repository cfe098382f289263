/*
 * Lets TimeChangerModule override the clock time a client level reports, and lets a tweak suppress
 * block-breaking particles. Both clock hooks act only on ClientLevel instances queried on the
 * client's own thread, so server levels and other threads get the real time. When the module is
 * inactive, the original method runs unchanged.
 */
package io.github.soldaro.mixin;

import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Level.class)
public class LevelMixin {
    @Inject(method = "getOverworldClockTime()J", at = @At("HEAD"), cancellable = true, require = 0)
    private void nitro$overworldClock(CallbackInfoReturnable<Long> cir) {
        // Level covers both client and server levels, so this check leaves integrated-server time
        // untouched.
        if (!((Object) this instanceof net.minecraft.client.multiplayer.ClientLevel)) return;
        net.minecraft.client.Minecraft client = net.minecraft.client.Minecraft.getInstance();
        // Callers off the client thread fall through to the real value.
        if (client == null || !client.isSameThread()) return;
        if (io.github.soldaro.module.impl.TimeChangerModule.isActive())
            cir.setReturnValue(io.github.soldaro.module.impl.TimeChangerModule.time());
    }

    /**
     * Same override for the default clock, so both clock queries return the module's one time
     * value.
     */
    @Inject(method = "getDefaultClockTime()J", at = @At("HEAD"), cancellable = true, require = 0)
    private void nitro$defaultClock(CallbackInfoReturnable<Long> cir) {
        if (!((Object) this instanceof net.minecraft.client.multiplayer.ClientLevel)) return;
        net.minecraft.client.Minecraft client = net.minecraft.client.Minecraft.getInstance();
        if (client == null || !client.isSameThread()) return;
        if (io.github.soldaro.module.impl.TimeChangerModule.isActive())
            cir.setReturnValue(io.github.soldaro.module.impl.TimeChangerModule.time());
    }

    /**
     * Cancelling at HEAD skips the particle spawn entirely; the tweak defaults to false, so
     * particles show unless it is set.
     */
    @Inject(method = {"addDestroyBlockEffect", "addBlockBreakParticles"}, at = @At("HEAD"), cancellable = true, require = 0)
    private void nitro$noBlockParticles(CallbackInfo ci) {
        if (io.github.soldaro.module.impl.Tweaks.bool("disable_block_particles", false)) ci.cancel();
    }
}
