/*
 * Adjusts the multiplayer screen's parent when the fancy main menu is enabled, and makes joining
 * from a world leave that world first. The constructor hook keeps pause-menu and Nitro title
 * parents, and replaces a null or class_442 parent with a new NitroTitleScreen. Both connect hooks
 * share nitro$disconnectCurrentWorld. That method acts only when this screen was opened from a
 * world or is itself an IngameServerListScreen.
 */
package io.github.soldaro.mixin;

import io.github.soldaro.config.NitroConfig;
import io.github.soldaro.ui.IngameServerListScreen;
import io.github.soldaro.ui.NitroMenus;
import io.github.soldaro.ui.NitroPauseScreen;
import io.github.soldaro.ui.NitroTitleScreen;

import net.minecraft.class_310;
import net.minecraft.class_433;
import net.minecraft.class_437;
import net.minecraft.class_442;
import net.minecraft.class_500;
import net.minecraft.class_638;
import net.minecraft.class_642;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_500.class)
public class MultiplayerScreenMixin {
    @Shadow @Final @Mutable private class_437 field_3049;

    // With the Nitro menu enabled, a multiplayer screen opened from the vanilla title screen
    // (or without a parent) returns to the Nitro title screen instead.
    @Inject(method = "<init>(Lnet/minecraft/class_437;)V", at = @At("RETURN"))
    private void nitro$forceNitroParent(class_437 parent, CallbackInfo ci) {
        if (!NitroConfig.INSTANCE.fancyMainMenu) return;
        // For an IngameServerListScreen the given parent is kept whatever its type, including
        // null.
        if (parent instanceof NitroPauseScreen || parent instanceof class_433 || (Object) this instanceof IngameServerListScreen) {
            field_3049 = parent;
        } else if (parent instanceof NitroTitleScreen) {
            field_3049 = parent;
        } else if (parent == null || parent instanceof class_442) {
            field_3049 = new NitroTitleScreen();
        }
    }

    // When joining from the in-game server list, leave the current world first.
    @Inject(method = "method_2548(Lnet/minecraft/class_642;)V", at = @At("HEAD"), require = 0)
    private void nitro$leaveWorldBeforeJoin(class_642 info, CallbackInfo ci) { nitro$disconnectCurrentWorld(); }

    // Same, for the no-argument connect method.
    @Inject(method = "connect()V", at = @At("HEAD"), require = 0)
    private void nitro$leaveWorldBeforeJoinNoArgs(CallbackInfo ci) { nitro$disconnectCurrentWorld(); }

    private void nitro$disconnectCurrentWorld() {
        if (!IngameServerListScreen.openedFromWorld(field_3049) && !((Object) this instanceof IngameServerListScreen)) return;
        class_310 client = class_310.method_1551();
        if (client == null || client.field_1687 == null) return;
        // NitroMenus is told that a leave has begun before the world is disconnected;
        // MessageScreenMixin reads NitroMenus.isLeavingWorld to keep screens from pausing.
        NitroMenus.beginLeaveWorld();
        // Each step has its own try, so a failure in the first call still lets the second call run
        // with this screen.
        try { client.field_1687.method_8525(class_638.field_61021); } catch (Throwable ignored) {}
        try { client.method_76795((class_437) (Object) this, false); } catch (Throwable ignored) {}
    }
}
