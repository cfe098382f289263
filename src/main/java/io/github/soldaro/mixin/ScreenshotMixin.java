/*
 * Reports screenshot activity to ScreenshotsMod. The file chosen for a screenshot is remembered
 * when the filename method returns, and post is called once saving finishes or the result receiver
 * has run. Hooks on several names and signatures are listed; with require = 0, those matching
 * nothing are skipped.
 */
package io.github.soldaro.mixin;

import java.io.File;

import net.minecraft.client.Screenshot;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Screenshot.class)
public class ScreenshotMixin {
    @Inject(method = {"getFile", "getScreenshotFilename"}, at = @At("RETURN"), require = 0)
    private static void nitro$remember(CallbackInfoReturnable<File> cir) {
        // The returned file is only passed on to the module; the method's return value is left as
        // it was.
        io.github.soldaro.module.impl.ScreenshotsMod.remember(cir.getReturnValue());
    }

    @Inject(method = {"_grab", "method_22691"}, at = @At("TAIL"), require = 0)
    private static void nitro$afterSave(Object image, java.io.File file,
                                        java.util.function.Consumer<?> callback, CallbackInfo ci) {
        // Here post gets the saved file, unlike the receiver wrapper below, which passes null.
        io.github.soldaro.module.impl.ScreenshotsMod.post(file);
    }

    /**
     * Wraps the result receiver so the module is notified after the original receiver has run.
     */
    @org.spongepowered.asm.mixin.injection.ModifyVariable(
        method = {"grab(Ljava/io/File;Lcom/mojang/blaze3d/pipeline/RenderTarget;Ljava/util/function/Consumer;)V",
                  "grab(Ljava/io/File;Ljava/lang/String;Lcom/mojang/blaze3d/pipeline/RenderTarget;ILjava/util/function/Consumer;)V"},
        at = @At("HEAD"), argsOnly = true, require = 0)
    private static java.util.function.Consumer nitro$wrapReceiver(java.util.function.Consumer original) {
        // The original receiver runs first, and post(null) follows even when no receiver was
        // given. An exception thrown by the receiver skips the post.
        return value -> {
            if (original != null) original.accept(value);
            io.github.soldaro.module.impl.ScreenshotsMod.post(null);
        };
    }
}
