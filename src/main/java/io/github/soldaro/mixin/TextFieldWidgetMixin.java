/*
 * When NitroNvg is active, hands drawing of the text field to NitroNvg.drawEditBox and cancels the
 * vanilla rendering; when it is inactive, or field_22764 is false, the field draws as usual.
 */
package io.github.soldaro.mixin;

import io.github.soldaro.ui.nvg.NitroNvg;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_342.class)
public abstract class TextFieldWidgetMixin {
    @Shadow private class_2561 field_41100;

    @Inject(method = "method_48579(Lnet/minecraft/class_332;IIF)V", at = @At("HEAD"), cancellable = true, require = 0)
    private void nitro$nvgField(class_332 graphics, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        if (!NitroNvg.active()) return;
        class_342 field = (class_342) (Object) this;
        if (!field.field_22764) return;
        // A null placeholder becomes an empty string, so drawEditBox never receives null for it.
        String placeholder = field_41100 == null ? "" : field_41100.getString();
        NitroNvg.drawEditBox(field.method_46426(), field.method_46427(), field.method_25368(), field.method_25364(),
                field.method_1882(), placeholder, field.method_25370());
        ci.cancel();
    }
}
