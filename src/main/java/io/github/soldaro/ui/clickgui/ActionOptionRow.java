/*
 * Draws a full-width list row with a label on the left and an "Open  >" hint on the right, and
 * runs a stored Runnable when it is clicked. Drawing is wrapped in a ClickGuiClip push/pop pair,
 * and the hit test also requires ClickGuiClip.mouseInList, so the row neither draws nor reacts to
 * the mouse outside the clipped list area.
 */
package io.github.soldaro.ui.clickgui;

import io.github.soldaro.ui.NitroFonts;
import io.github.soldaro.ui.NitroUiDraw;
import io.github.soldaro.ui.animation.NitroEasing;

import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_6382;

/** Full-row button that runs an action when clicked. */
public final class ActionOptionRow extends class_339 {
    public static final int HEIGHT = 22;
    private final Runnable action;
    private float hover;

    public ActionOptionRow(int x, int y, int width, class_2561 name, String description,
                           Runnable action) {
        super(x, y, width, HEIGHT, name);
        this.action = action;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        // When push returns false the method returns before the try block, so pop only ever runs
        // after a successful push.
        if (!ClickGuiClip.push(context, method_46427(), field_22759)) return;
        try {
            // Hover aims at 1 while field_22762 is set and at 0 otherwise; the delta is floored at
            // 0.016 so a zero frame delta is never passed to approach.
            hover = NitroEasing.approach(hover, field_22762 ? 1f : 0f, Math.max(0.016f, delta), 12f);
            if (hover > 0.02f) {
                NitroUiDraw.fillRoundRect(context, method_46426(), method_46427(), field_22758, field_22759, 3,
                        0x33FFFFFF);
            }
            class_327 tr = class_310.method_1551().field_1772;
            NitroFonts.drawUi(context, tr, method_25369().getString(),
                    method_46426() + 4, NitroFonts.buttonTextY(method_46427(), field_22759), 0xFFFFFFFF);
            // The hint is placed 48 px left of the row's right edge and drawn at 0.8 scale.
            NitroFonts.drawUi(context, tr, "Open  >",
                    method_46426() + field_22758 - 48, NitroFonts.buttonTextY(method_46427(), field_22759),
                    0xFF8A9098, 0.8f);
        } finally {
            ClickGuiClip.pop(context);
        }
    }

    @Override public boolean method_25405(double mouseX, double mouseY) { return ClickGuiClip.mouseInList(mouseY) && super.method_25405(mouseX, mouseY); }
    @Override public void method_25348(class_11909 click, boolean doubled) {
        // A null action makes the click do nothing.
        if (action != null) action.run();
    }

    @Override protected void method_47399(class_6382 builder) { this.method_37021(builder); }
}
