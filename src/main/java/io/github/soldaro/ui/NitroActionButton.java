/*
 * A rounded button widget whose fill comes from its style and brightens toward white as the
 * pointer rests on it, with the label centred at normal scale. Like the menu rows it eases a
 * per-button hover value each frame, runs the supplied action on click, and honours the
 * buttonClicks setting for its sound.
 */
package io.github.soldaro.ui;

import io.github.soldaro.config.NitroConfig;
import io.github.soldaro.ui.animation.NitroEasing;
import io.github.soldaro.ui.theme.NitroTheme;

import net.minecraft.class_1144;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_6382;

/** A rounded menu button: FEATURED in the accent, NAV dark, DANGER red. */
public final class NitroActionButton extends class_339 {
    public enum Style { FEATURED, NAV, DANGER }

    public interface PressAction { void onPress(NitroActionButton button); }

    private final Style style;
    private final PressAction onPress;
    private float hover;

    public NitroActionButton(int x, int y, int width, int height, class_2561 message, Style style, PressAction onPress) {
        super(x, y, width, height, message);
        this.style = style;
        this.onPress = onPress;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        // Speed 12 is a little faster than the menu rows' 10. Example: delta 0.05 gives t = min(1,
        // 0.6), so one frame covers 60% of the gap to the target.
        hover = NitroEasing.approach(hover, field_22762 ? 1f : 0f, Math.max(0.016f, delta), 12f);
        // The switch expression covers every style without a default, so adding a style without a
        // case stops compilation.
        int base = switch (style) {
            case FEATURED -> NitroTheme.accent();
            case NAV -> 0xFF2A2E36;
            case DANGER -> NitroTheme.danger();
        };
        // Hover brightens the fill a quarter of the way to white.
        int fill = NitroUiDraw.lerpColor(NitroUiDraw.withAlpha(base, 0xD0), 0xFFFFFFFF, 0.25f * hover);
        // The alpha channel blends too: fully hovered, 0xD0 (208) rises a quarter of the way to
        // 255, to 220, so the button also turns more opaque.
        NitroUiDraw.fillRoundRect(context, method_46426(), method_46427(), field_22758, field_22759, 4, fill);
        NitroFonts.drawUiCentered(context, class_310.method_1551().field_1772, method_25369().getString(),
                method_46426(), method_46427(), field_22758, field_22759, NitroTheme.foreground(), 1f);
    }

    @Override
    public void method_25348(class_11909 click, boolean doubled) {
        // The doubled flag is not read, so every click delivered here runs the action.
        onPress.onPress(this);
    }

    /** The click sound is a setting of its own (Button clicks). */
    @Override
    public void method_25354(class_1144 soundManager) {
        if (NitroConfig.INSTANCE.buttonClicks) {
            super.method_25354(soundManager);
        }
    }

    @Override
    protected void method_47399(class_6382 builder) {
        method_37021(builder);
    }
}
