/*
 * While NitroNvg reports it is active, each visible EditBox is drawn through NitroNvg.drawEditBox
 * from its position, size, current text and focus, and the vanilla drawing is cancelled. An
 * invisible box, or an inactive NitroNvg, falls through to normal rendering.
 */
package io.github.soldaro.mixin;

import io.github.soldaro.ui.nvg.NitroNvg;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.EditBox;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(EditBox.class)
public abstract class EditBoxMixin {
    @Inject(method = {"renderWidget", "extractRenderState"}, at = @At("HEAD"), cancellable = true, require = 0)
    private void nitro$nvgField(GuiGraphicsExtractor context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        if (!NitroNvg.active()) return;
        // The double cast reaches the target instance, since the mixin class is not an EditBox at
        // compile time.
        EditBox self = (EditBox) (Object) this;
        if (!self.visible) return;
        NitroNvg.drawEditBox(self.getX(), self.getY(), self.getWidth(), self.getHeight(),
                self.getValue(), "", self.isFocused());
        ci.cancel();
    }
}
