/*
 * Hooks screenshot saving to keep ScreenshotsMod informed. The chosen file is passed to remember.
 * Then post is called with the file once the image-writing method finishes, and with null whenever
 * a message reaches the wrapped callback.
 */
package io.github.soldaro.mixin;

import io.github.soldaro.module.impl.ScreenshotsMod;

import java.io.File;
import java.util.function.Consumer;

import net.minecraft.class_1011;
import net.minecraft.class_2561;
import net.minecraft.class_318;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_318.class)
public class ScreenshotRecorderMixin {
    // Remember the file chosen for the screenshot.
    @Inject(method = "method_1660(Ljava/io/File;)Ljava/io/File;", at = @At("RETURN"), require = 0)
    private static void nitro$remember(File gameDirectory, CallbackInfoReturnable<File> cir) {
        // The returned file is passed as is, including null.
        ScreenshotsMod.remember(cir.getReturnValue());
    }

    // Notify once the image has been written.
    @Inject(method = "method_22691(Lnet/minecraft/class_1011;Ljava/io/File;Ljava/util/function/Consumer;)V",
            at = @At("TAIL"), require = 0)
    private static void nitro$afterSave(class_1011 image, File file, Consumer<class_2561> callback, CallbackInfo ci) {
        ScreenshotsMod.post(file);
    }

    // Wrap the message callback so each screenshot message also notifies ScreenshotsMod.
    @ModifyVariable(method = "method_1659(Ljava/io/File;Lnet/minecraft/class_276;Ljava/util/function/Consumer;)V",
            at = @At("HEAD"), argsOnly = true, require = 0)
    private static Consumer<class_2561> nitro$wrapReceiver(Consumer<class_2561> callback) {
        // The original callback runs first and only when it is non-null, so a null callback still
        // leads to the post(null) notice.
        return text -> {
            if (callback != null) callback.accept(text);
            ScreenshotsMod.post(null);
        };
    }
}
