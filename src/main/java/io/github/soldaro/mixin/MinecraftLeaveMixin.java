/*
 * Keeps the client unpaused while it leaves a world, and lets the Visuals17 use-and-mine option
 * make attack and keybind code see no item in use. disconnectFromWorld first tells NitroMenus that
 * leaving has begun. From then on, isPaused returns false for as long as
 * NitroMenus.isLeavingWorld() holds.
 */
package io.github.soldaro.mixin;

import io.github.soldaro.ui.NitroMenus;

import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Minecraft.class)
public class MinecraftLeaveMixin {
    @Inject(method = "isPaused", at = @At("HEAD"), cancellable = true)
    private void nitro$unpauseWhenLeaving(CallbackInfoReturnable<Boolean> cir) {
        if (NitroMenus.isLeavingWorld()) cir.setReturnValue(false);
    }

    @Inject(method = "disconnectFromWorld", at = @At("HEAD"), require = 0)
    private void nitro$beginLeaveWorld(net.minecraft.network.chat.Component reason, CallbackInfo ci) {
        NitroMenus.beginLeaveWorld();
    }

    /**
     * Each LivingEntity.isUsingItem call in the listed methods is routed here. It answers false
     * while useAndMine is on and gives the real value otherwise.
     */
    @Redirect(method = {"continueAttack", "startAttack", "handleKeybinds", "tick"}, at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;isUsingItem()Z"), require = 0)
    private boolean nitro$useAndMineLiving(net.minecraft.world.entity.LivingEntity entity) {
        if (io.github.soldaro.module.impl.Visuals17.useAndMine()) return false;
        return entity.isUsingItem();
    }

    /**
     * Same redirect for calls made through LocalPlayer, since a redirect matches only the exact
     * owner named in the call.
     */
    @Redirect(method = {"continueAttack", "startAttack", "handleKeybinds", "tick"}, at = @At(value = "INVOKE", target = "Lnet/minecraft/client/player/LocalPlayer;isUsingItem()Z"), require = 0)
    private boolean nitro$useAndMinePlayer(net.minecraft.client.player.LocalPlayer player) {
        if (io.github.soldaro.module.impl.Visuals17.useAndMine()) return false;
        return player.isUsingItem();
    }
}
