/*
 * A clickable row widget that draws a rounded panel whose fill and outline ease toward hover
 * colours, with the label centred at the menu text scale. The hover amount lives on each button
 * between frames; a press runs the supplied action directly, and the click sound plays only when
 * the buttonClicks setting is on.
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

/** A full-width row of the Nitro title and pause menus. */
public final class LunarMenuButton extends class_339 {
    /** No menu row carries an icon yet. */
    public enum Icon { NONE }

    /**
     * DANGER swaps the hover fill for the theme's danger colour at alpha 0x99 and keeps the
     * outline at its idle colour.
     */
    public enum Style { NORMAL, DANGER }

    private final Style style;
    private final PressAction onPress;
    /**
     * Eased hover amount, from 0 when idle to 1 when fully hovered, carried from frame to frame.
     */
    private float hover;

    public LunarMenuButton(int x, int y, int width, int height, class_2561 label, Icon icon, Style style, PressAction onPress) {
        super(x, y, width, height, label);
        this.style = style;
        this.onPress = onPress;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        // The 0.016 floor keeps the hover animation moving even when delta is zero.
        hover = NitroEasing.approach(hover, field_22762 ? 1f : 0f, Math.max(0.016f, delta), 10f);
        int hoverFill = style == Style.DANGER ? NitroUiDraw.withAlpha(NitroTheme.danger(), 0x99) : 0xCC262A34;
        NitroUiDraw.fillRoundRect(context, method_46426(), method_46427(), field_22758, field_22759, 5,
                NitroUiDraw.lerpColor(0xB3141720, hoverFill, hover));
        // The outline fades from faint white to the accent as hover rises; passing 0 for DANGER
        // pins it to the faint white whatever the hover.
        NitroUiDraw.strokeRoundRect(context, method_46426(), method_46427(), field_22758, field_22759, 5,
                NitroUiDraw.lerpColor(0x22FFFFFF, NitroUiDraw.withAlpha(NitroTheme.accent(), 0xAA), style == Style.DANGER ? 0f : hover));
        NitroFonts.drawUiCentered(context, class_310.method_1551().field_1772, method_25369().getString(),
                method_46426(), method_46427(), field_22758, field_22759, NitroTheme.foreground(), NitroFonts.MENU_SCALE);
    }

    @Override
    public void method_25348(class_11909 click, boolean doubled) {
        // The doubled flag is not read, so every click delivered here runs the action.
        onPress.onPress(this);
    }

    @Override
    public void method_25354(class_1144 sounds) {
        // With the setting off the superclass sound call is skipped, so the press is silent.
        if (NitroConfig.INSTANCE.buttonClicks) super.method_25354(sounds);
    }

    @Override
    protected void method_47399(class_6382 builder) {
        method_37021(builder);
    }

    public interface PressAction {
        void onPress(LunarMenuButton button);
    }
}
