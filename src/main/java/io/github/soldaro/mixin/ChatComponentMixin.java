/*
 * Changes chat while the chat flag module is on: it raises the line cap, can strip colour codes
 * from incoming messages, keeps messages on clears that do not wipe history, and shifts the drawn
 * chat by ChatSmooth's offset. ChatSmooth and HypixelUtil are told of every incoming message
 * whether or not the flag is on. Smoothing works as a pair. A HEAD hook on render pushes a
 * translated pose and records that in nitro$smoothPushed, and the RETURN hook on the same
 * signature pops only if that push happened.
 */
package io.github.soldaro.mixin;

import io.github.soldaro.module.ModuleSettings;
import io.github.soldaro.module.impl.ChatSmooth;
import io.github.soldaro.module.impl.FlagModule;
import io.github.soldaro.module.impl.HypixelUtil;

import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "net.minecraft.client.gui.components.ChatComponent")
public class ChatComponentMixin {
    /**
     * True only between a begin that really pushed a matrix and the matching end. This keeps the
     * pose stack balanced when nothing was pushed.
     */
    @Unique private boolean nitro$smoothPushed;

    /**
     * Every int constant 100 in addMessage becomes 16384 while the infinite setting (default true)
     * holds; otherwise the original value stays.
     */
    @ModifyConstant(method = "addMessage", constant = @Constant(intValue = 100), require = 0)
    private int nitro$infiniteChat(int original) {
        if (FlagModule.on("chat") && ModuleSettings.bool("chat", "infinite", true)) return 16384;
        return original;
    }

    /**
     * Runs before addMessage uses its argument, so both notifications fire for each message, even
     * with the flag off or a null message.
     */
    @ModifyVariable(method = "addMessage", at = @At("HEAD"), argsOnly = true, require = 0)
    private Component nitro$chatText(Component text) {
        ChatSmooth.onMessage();
        HypixelUtil.onChat(text);
        if (text != null && FlagModule.on("chat") && !ModuleSettings.bool("chat", "colours", true)) {
            // The pattern removes each section sign with the one character after it, so "§aHi
            // §lthere" becomes "Hi there". Rebuilding from getString drops any style the component
            // carried.
            String stripped = text.getString().replaceAll("§.", "");
            return Component.literal(stripped);
        }
        return text;
    }

    /**
     * Only clears with clearHistory false are cancelled, leaving the message list intact; a clear
     * that also wipes history still runs.
     */
    @Inject(method = "clearMessages", at = @At("HEAD"), cancellable = true, require = 0)
    private void nitro$keepChat(boolean clearHistory, CallbackInfo ci) {
        if (!clearHistory && FlagModule.on("chat") && ModuleSettings.bool("chat", "prevent_close", true)) ci.cancel();
    }

    /**
     * Same check under a second method name; with require = 0, whichever name is absent is simply
     * skipped.
     */
    @Inject(method = "clear", at = @At("HEAD"), cancellable = true, require = 0)
    private void nitro$keepChatYarn(boolean clearHistory, CallbackInfo ci) {
        if (!clearHistory && FlagModule.on("chat") && ModuleSettings.bool("chat", "prevent_close", true)) ci.cancel();
    }

    /**
     * Two signature pairs cover both render variants, each named by its full descriptor so that a
     * handler binds only to the variant whose arguments it takes. Each HEAD push pairs with the
     * RETURN pop of the same signature.
     */
    @Inject(method = "render(Lnet/minecraft/client/gui/GuiGraphicsExtractor;IIIZ)V", at = @At("HEAD"), require = 0)
    private void nitro$smoothPush(net.minecraft.client.gui.GuiGraphicsExtractor graphics, int tick, int mouseX, int mouseY, boolean focused, CallbackInfo ci) {
        nitro$begin(graphics);
    }

    @Inject(method = "render(Lnet/minecraft/client/gui/GuiGraphicsExtractor;IIIZ)V", at = @At("RETURN"), require = 0)
    private void nitro$smoothPop(net.minecraft.client.gui.GuiGraphicsExtractor graphics, int tick, int mouseX, int mouseY, boolean focused, CallbackInfo ci) {
        nitro$end(graphics);
    }

    @Inject(method = "render(Lnet/minecraft/client/gui/GuiGraphicsExtractor;Lnet/minecraft/client/gui/Font;IIIZZ)V", at = @At("HEAD"), require = 0)
    private void nitro$smoothPushFont(net.minecraft.client.gui.GuiGraphicsExtractor graphics, net.minecraft.client.gui.Font font, int tick, int mouseX, int mouseY, boolean focused, boolean hidden, CallbackInfo ci) {
        nitro$begin(graphics);
    }

    @Inject(method = "render(Lnet/minecraft/client/gui/GuiGraphicsExtractor;Lnet/minecraft/client/gui/Font;IIIZZ)V", at = @At("RETURN"), require = 0)
    private void nitro$smoothPopFont(net.minecraft.client.gui.GuiGraphicsExtractor graphics, net.minecraft.client.gui.Font font, int tick, int mouseX, int mouseY, boolean focused, boolean hidden, CallbackInfo ci) {
        nitro$end(graphics);
    }

    @Unique
    private void nitro$begin(net.minecraft.client.gui.GuiGraphicsExtractor graphics) {
        // Reset first so that a true left over from an earlier frame cannot make end pop a matrix
        // this call never pushed.
        nitro$smoothPushed = false;
        float offset = ChatSmooth.offset();
        // A zero offset needs no transform, so nothing is pushed and the matching end does
        // nothing.
        if (offset == 0f || graphics == null) return;
        graphics.pose().pushMatrix();
        graphics.pose().translate(0f, offset);
        nitro$smoothPushed = true;
    }

    @Unique
    private void nitro$end(net.minecraft.client.gui.GuiGraphicsExtractor graphics) {
        // Pops only after a real push, so the pose stack depth is the same before and after the
        // render call.
        if (!nitro$smoothPushed || graphics == null) return;
        graphics.pose().popMatrix();
        nitro$smoothPushed = false;
    }
}
