/*
 * A fixed-size square widget for the top icon row: it eases a hover value each frame to brighten
 * its rounded chip, outlines itself in the accent when selected, and draws the logo only for the
 * BRAND kind. Its tooltip is not drawn in its own render; the owning screen calls renderTooltip
 * after all widgets, as NitroTitleScreen does inside its NanoVG frame.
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

/** A 22 px square icon chip of the menus' top row, with a tooltip naming it. */
public final class TitleIconButton extends class_339 {
    public static final int SIZE = 22;

    public enum Kind { BRAND, MODS, HUD, HANGER }

    private final Kind kind;
    private final String tooltip;
    /**
     * Fixed at construction, so the accent outline does not follow later changes.
     */
    private final boolean selected;
    private final PressAction onPress;
    private float hover;

    public TitleIconButton(int x, int y, Kind kind, String tooltip, boolean selected, PressAction onPress) {
        // The tooltip text is also passed as the widget message.
        super(x, y, SIZE, SIZE, class_2561.method_43470(tooltip));
        this.kind = kind;
        this.tooltip = tooltip;
        this.selected = selected;
        this.onPress = onPress;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        hover = NitroEasing.approach(hover, field_22762 ? 1f : 0f, Math.max(0.016f, delta), 10f);
        int x = method_46426(), y = method_46427();
        // Hover blends alpha as well as colour, from 0xB3 to 0xE0.
        NitroUiDraw.fillRoundRect(context, x, y, SIZE, SIZE, 6, NitroUiDraw.lerpColor(0xB3141720, 0xE0262A34, hover));
        NitroUiDraw.strokeRoundRect(context, x, y, SIZE, SIZE, 6, selected ? NitroTheme.accent() : 0x33FFFFFF);
        // The other kinds have no art: their chip stays blank.
        if (kind == Kind.BRAND) NitroLogoRenderer.drawLogo(context, x + 3, y + 3, 16);
    }

    /** Called by the screen after all its widgets, so no later widget covers the tooltip. */
    public void renderTooltip(class_332 context) {
        // Drawn only while field_22762, the same flag that drives hover, and field_22764 are both
        // true.
        if (!field_22762 || !field_22764) return;
        class_310 client = class_310.method_1551();
        // Text width plus 5 px padding on each side; the height is fixed at 14.
        int tw = NitroFonts.uiWidth(client.field_1772, tooltip) + 10;
        int screenW = client.method_22683().method_4486();
        // Centred under the chip, kept on screen (the chips sit at the right edge).
        int tx = Math.max(2, Math.min(method_46426() + SIZE / 2 - tw / 2, screenW - tw - 2));
        // 4 px under the chip, the same gap TitleMenuLayout.pauseOverlayRects leaves for the
        // tooltip.
        int ty = method_46427() + SIZE + 4;
        NitroUiDraw.fillRoundRect(context, tx, ty, tw, 14, 4, 0xE0121212);
        NitroFonts.drawUi(context, client.field_1772, tooltip, tx + 5, ty + 3, NitroTheme.foreground());
    }

    @Override
    public void method_25348(class_11909 click, boolean doubled) {
        // The doubled flag is not read, so every click delivered here runs the action.
        onPress.onPress(this);
    }

    @Override
    public void method_25354(class_1144 sounds) {
        if (NitroConfig.INSTANCE.buttonClicks) super.method_25354(sounds);
    }

    @Override
    protected void method_47399(class_6382 builder) {
        method_37021(builder);
    }

    public interface PressAction {
        void onPress(TitleIconButton button);
    }
}
