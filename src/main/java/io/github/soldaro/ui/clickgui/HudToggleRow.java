/*
 * Draws a rounded row with a label on the left and an animated switch on the right that shows and
 * flips the visible flag of one HUD element's layout. Every frame and every click reads the layout
 * fresh from HudLayoutStore by element id, so the row keeps no visibility state of its own beyond
 * the NitroToggleAnim. A click flips the flag and writes it straight back through
 * HudLayoutStore.save.
 */
package io.github.soldaro.ui.clickgui;

import io.github.soldaro.config.HudElementLayout;
import io.github.soldaro.hud.HudLayoutStore;
import io.github.soldaro.ui.NitroFonts;
import io.github.soldaro.ui.NitroUiDraw;
import io.github.soldaro.ui.animation.NitroEasing;
import io.github.soldaro.ui.animation.NitroToggleAnim;

import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_6382;

/** Row that toggles a HUD element's visibility. */
public final class HudToggleRow extends class_339 {
    public static final int HEIGHT = 22;
    private final String elementId;
    private final class_2561 label;
    private float hover;

    public HudToggleRow(int x, int y, int width, int height, String elementId, class_2561 label) {
        super(x, y, width, height, label);
        this.elementId = elementId;
        this.label = label;
        HudElementLayout layout = HudLayoutStore.get(elementId);
        this.toggle = new NitroToggleAnim(layout.visible);
    }

    private final NitroToggleAnim toggle;

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        HudElementLayout layout = HudLayoutStore.get(elementId);
        // The step never drops below 0.016, so the ease still advances when the frame delta is
        // zero or tiny.
        hover = NitroEasing.approach(hover, field_22762 ? 1f : 0f, Math.max(0.016f, delta), 10f);
        float onAnim = toggle.value(layout.visible);
        // Half the height as radius gives pill-shaped ends, e.g. 11 px for the 22-px HEIGHT.
        int radius = field_22759 / 2;
        int fill = NitroUiDraw.lerpColor(0xE6101218, 0xF51C202A, hover);
        NitroUiDraw.fillRoundRect(context, method_46426(), method_46427(), field_22758, field_22759, radius, fill);
        NitroUiDraw.strokeRoundRect(context, method_46426(), method_46427(), field_22758, field_22759, radius,
                0x18FFFFFF);

        class_327 tr = class_310.method_1551().field_1772;
        // The label leaves 52 px at the right for the switch and padding. The floor of 8 keeps the
        // trim budget positive on very narrow rows.
        String name = NitroFonts.trimUi(tr, label.getString(), Math.max(8, field_22758 - 52));
        int th = NitroFonts.uiLineHeight();
        NitroFonts.drawUi(context, tr, name, method_46426() + 12, NitroFonts.buttonTextY(method_46427(), field_22759, th),
                0xFFFFFFFF);
        int trackW = 28;
        int trackH = 14;
        // The track sits 8 px in from the right edge and is centred vertically: with a 22-px row,
        // trackY is top + (22 - 14) / 2 = top + 4.
        int trackX = method_46426() + field_22758 - trackW - 8;
        int trackY = method_46427() + (field_22759 - trackH) / 2;
        int on = field_22762 ? 0xFF5BB3E8 : 0xFF3D9FD9;
        NitroUiDraw.drawToggle(context, trackX, trackY, trackW, trackH, onAnim, 0xFF2A2A32, on);
    }

    @Override
    public void method_25348(class_11909 click, boolean doubled) {
        HudElementLayout layout = HudLayoutStore.get(elementId);
        // The next frame re-reads the layout, so the switch animates toward the new state.
        layout.visible = !layout.visible;
        HudLayoutStore.save(elementId, layout);
    }

    @Override
    protected void method_47399(class_6382 builder) {
        method_37021(builder);
    }
}
