/*
 * Boolean option row: a label on the left, an animated toggle track on the right, and a click that
 * writes the inverse of the current value through the setter. The value is read from the getter on
 * every frame, and NitroToggleAnim, built from the value at construction, turns it into the
 * fraction given to drawToggle, so a value changed elsewhere is also shown. Drawing is clipped by
 * ClickGuiClip like the other list rows.
 */
package io.github.soldaro.ui.clickgui;

import io.github.soldaro.ui.NitroFonts;
import io.github.soldaro.ui.NitroUiDraw;
import io.github.soldaro.ui.animation.NitroEasing;
import io.github.soldaro.ui.animation.NitroToggleAnim;
import io.github.soldaro.ui.theme.NitroTheme;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_6382;

public final class ConfigOptionRow extends class_339 {
    public static final int HEIGHT = 22;
    /**
     * Fixed toggle track size, 24 by 11 px, used both for the label budget and the track position.
     */
    private static final int TRACK_W = 24;
    private static final int TRACK_H = 11;
    private final BooleanSupplier getter;
    private final Consumer<Boolean> setter;
    private float hover;
    private final NitroToggleAnim toggle;

    public ConfigOptionRow(int x, int y, int width, class_2561 name, String description,
                           BooleanSupplier getter, Consumer<Boolean> setter) {
        super(x, y, width, HEIGHT, name);
        this.getter = getter; this.setter = setter;
        this.toggle = new NitroToggleAnim(getter.getAsBoolean());
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        if (!ClickGuiClip.push(context, method_46427(), field_22759)) return;
        try {
            hover = NitroEasing.approach(hover, field_22762 ? 1f : 0f, Math.max(0.016f, delta), 12f);
            boolean on = getter.getAsBoolean();
            float onAnim = toggle.value(on);
            if (hover > 0.02f) {
                int fill = NitroUiDraw.lerpColor(0x00000000, 0xF51C202A, hover);
                NitroUiDraw.fillRoundRect(context, method_46426(), method_46427(), field_22758, field_22759, 3, fill);
            }
            class_327 tr = class_310.method_1551().field_1772;
            // The label may run up to the track width plus 14 px short of the right edge; for
            // width 200 at x 0, textRight is 162 and the trim budget 154 px, never less than 8.
            int textRight = method_46426() + field_22758 - TRACK_W - 14;
            String name = NitroFonts.trimUi(tr, method_25369().getString(), Math.max(8, textRight - method_46426() - 8));
            NitroFonts.drawUiRowLabel(context, tr, name, method_46426() + 4, method_46427(), field_22759, 0xFFFFFFFF, 1f);
            int trackX = method_46426() + field_22758 - TRACK_W - 4;
            // Centers the track vertically: (22 - 11) / 2 gives a 5 px top offset.
            int trackY = method_46427() + (field_22759 - TRACK_H) / 2;
            NitroUiDraw.drawToggle(context, trackX, trackY, TRACK_W, TRACK_H, onAnim, 0xFF2A2A32, NitroTheme.accent());
        } finally { ClickGuiClip.pop(context); }
    }

    @Override public boolean method_25405(double mouseX, double mouseY) { return ClickGuiClip.mouseInList(mouseY) && super.method_25405(mouseX, mouseY); }
    /**
     * Flips the getter's value at click time, not the animated state, so a click during the
     * animation still inverts the stored value.
     */
    @Override public void method_25348(class_11909 click, boolean doubled) { setter.accept(!getter.getAsBoolean()); }
    @Override protected void method_47399(class_6382 builder) { this.method_37021(builder); }
}
