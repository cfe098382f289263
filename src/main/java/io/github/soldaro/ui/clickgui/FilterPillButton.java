/*
 * Pill-shaped filter button labeled from its ClickGuiFilter: when selected it fills with the
 * accent color and full-size white text; otherwise a grey pill brightens with hover and shows text
 * at 0.92 scale. selected is fixed at construction, and a click simply passes the button to its
 * PressAction.
 */
package io.github.soldaro.ui.clickgui;

import io.github.soldaro.ui.NitroFonts;
import io.github.soldaro.ui.NitroUiDraw;
import io.github.soldaro.ui.animation.NitroEasing;
import io.github.soldaro.ui.theme.NitroTheme;

import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_6382;

public final class FilterPillButton extends class_339 {
    public interface PressAction { void onPress(FilterPillButton button); }
    private final ClickGuiFilter filter;
    private final boolean selected;
    private final PressAction onPress;
    private float hover;

    public FilterPillButton(int x, int y, int width, int height, ClickGuiFilter filter,
                            boolean selected, PressAction onPress) {
        super(x, y, width, height, class_2561.method_43470(filter.label()));
        this.filter = filter; this.selected = selected; this.onPress = onPress;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        hover = NitroEasing.approach(hover, field_22762 ? 1f : 0f, Math.max(0.016f, delta), 12f);
        int bg = selected
                ? NitroUiDraw.withAlpha(NitroTheme.accent(), 0xDD)
                : NitroUiDraw.lerpColor(0xFF1A1E26, 0xFF242932, hover);
        // A radius of half the height gives fully round ends.
        NitroUiDraw.fillRoundRect(context, method_46426(), method_46427(), field_22758, field_22759, field_22759 / 2, bg);
        // The text color jumps to light once hover passes 0.3 rather than fading with it.
        int color = selected ? 0xFFFFFFFF : (hover > 0.3f ? 0xFFE4E8EE : 0xFF8B95A8);
        class_327 tr = class_310.method_1551().field_1772;
        float scale = selected ? 1f : 0.92f;
        NitroFonts.drawUiCentered(context, tr, filter.label(), method_46426(), method_46427(),
                field_22758, field_22759, color, scale);
    }

    @Override public void method_25348(class_11909 click, boolean doubled) { onPress.onPress(this); }
    @Override protected void method_47399(class_6382 builder) { this.method_37021(builder); }
}
