/*
 * Draws a settings row with a trimmed label, the current value and a right-aligned track with a
 * knob. It also turns left-button presses and drags into new values. The getter is read every
 * frame, and new values go out only through the setter, after apply maps the mouse x onto [min,
 * max] and snaps it to step. Drawing and hit-testing both go through ClickGuiClip.
 */
package io.github.soldaro.ui.clickgui;

import io.github.soldaro.ui.NitroFonts;
import io.github.soldaro.ui.NitroUiDraw;
import io.github.soldaro.ui.animation.NitroEasing;
import io.github.soldaro.ui.theme.NitroTheme;

import java.util.Locale;
import java.util.function.DoubleConsumer;
import java.util.function.DoubleSupplier;

import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_6382;

import org.lwjgl.glfw.GLFW;

/** A labeled horizontal slider. Clip-aware (skipped push/draw/hit outside its list area). */
public final class SliderOptionRow extends class_339 {
    public static final int HEIGHT = 22;

    /**
     * apply divides by this width to turn a mouse offset into a 0..1 fraction, so drawing and
     * input share one scale.
     */
    private static final int TRACK_W = 80;
    private static final int TRACK_H = 4;
    private static final int KNOB = 8;

    private final DoubleSupplier getter;
    private final DoubleConsumer setter;
    private final double min;
    private final double max;
    private final double step;

    /**
     * Fade amount from 0 to 1, used to blend in the row background.
     */
    private float hover;
    /**
     * Set by a left press, and cleared on release or by the render loop once the left button is no
     * longer held.
     */
    private boolean dragging;

    public SliderOptionRow(
            int x,
            int y,
            int width,
            class_2561 label,
            String description,
            DoubleSupplier getter,
            DoubleConsumer setter,
            double min,
            double max,
            double step
    ) {
        super(x, y, width, HEIGHT, label);
        this.getter = getter;
        this.setter = setter;
        this.min = min;
        this.max = max;
        // A zero or negative step becomes 1.0, because apply divides by step when snapping.
        this.step = step <= 0.0 ? 1.0 : step;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        // If push fails, nothing is drawn and pop is skipped; once push succeeds, the finally
        // block always pops.
        if (!ClickGuiClip.push(context, this.method_46427(), this.field_22759)) {
            return;
        }
        try {
            // While dragging, the value follows the cursor each frame, and the GLFW poll ends the
            // drag when the button is up even if no release reaches this row.
            if (this.dragging) {
                this.apply(mouseX);
                long window = class_310.method_1551().method_22683().method_4490();
                if (GLFW.glfwGetMouseButton(window, GLFW.GLFW_MOUSE_BUTTON_LEFT) != GLFW.GLFW_PRESS) {
                    this.dragging = false;
                }
            }

            // The target is 1 while hovered or dragging, otherwise 0; the time step is at least
            // 0.016 so the fade still moves on very short frames.
            this.hover = NitroEasing.approach(this.hover, !this.field_22762 && !this.dragging ? 0.0f : 1.0f,
                    Math.max(0.016f, delta), 12.0f);
            if (this.hover > 0.02f) {
                int row = NitroUiDraw.lerpColor(0, 0xF51C202A, this.hover);
                NitroUiDraw.fillRoundRect(context, this.method_46426(), this.method_46427(),
                        this.field_22758, this.field_22759, 3, row);
            }

            class_327 font = class_310.method_1551().field_1772;
            double value = this.getter.getAsDouble();
            String valueText = this.format(value);
            int valueWidth = NitroFonts.uiWidth(font, valueText);
            int trackRight = this.trackX();
            // The label ends 10 px before the value text, which ends 4 px before the track;
            // trimming keeps at least 8 px for the label.
            int labelRight = trackRight - valueWidth - 10;
            String labelText = this.method_25369().getString();
            labelText = NitroFonts.trimUi(font, labelText, Math.max(8, labelRight - this.method_46426() - 8));
            NitroFonts.drawUiRowLabel(context, font, labelText, this.method_46426() + 4, this.method_46427(), this.field_22759, 0xffffffff, 1.0f);
            NitroFonts.drawUi(context, font, valueText, trackRight - 4 - valueWidth,
                    NitroFonts.buttonTextY(this.method_46427(), this.field_22759), 0xFFC8C8C8);

            int y = this.method_46427() + (this.field_22759 - TRACK_H) / 2;
            NitroUiDraw.fillRoundRect(context, trackRight, y, TRACK_W, TRACK_H, TRACK_H / 2, NitroTheme.accent());

            // The 1e-06 floor avoids dividing by zero when min equals max; with min 0, max 10 and
            // value 2.5, t = 0.25 and the knob sits at trackRight + 20.
            double clampedRange = Math.max(1e-06, this.max - this.min);
            float t = (float) Math.max(0.0, Math.min(1.0, (value - this.min) / clampedRange));
            int knobX = trackRight + Math.round(t * TRACK_W);
            int knobY = y + TRACK_H / 2 - KNOB / 2;
            NitroUiDraw.fillRoundRect(context, knobX - KNOB / 2, knobY, KNOB, KNOB, KNOB / 2, 0xFFF4F4F4);
        } finally {
            ClickGuiClip.pop(context);
        }
    }

    @Override
    public boolean method_25405(double mouseX, double mouseY) {
        return ClickGuiClip.mouseInList(mouseY) && super.method_25405(mouseX, mouseY);
    }

    @Override
    public void method_25348(class_11909 click, boolean doubled) {
        // Only button 0 starts a drag, and the value is applied at once so a single click moves
        // the knob.
        if (click.method_74245() != 0) {
            return;
        }
        this.dragging = true;
        this.apply(click.comp_4798());
    }

    @Override
    public boolean method_25406(class_11909 click) {
        if (this.dragging) {
            this.dragging = false;
            return true;
        }
        return super.method_25406(click);
    }

    @Override
    public boolean method_25403(class_11909 click, double deltaX, double deltaY) {
        if (this.dragging) {
            this.apply(click.comp_4798());
            return true;
        }
        return super.method_25403(click, deltaX, deltaY);
    }

    /**
     * Right-aligned with a 4 px margin: x 10 and width 200 give 10 + 200 - 80 - 4 = 126.
     */
    private int trackX() {
        return this.method_46426() + this.field_22758 - TRACK_W - 4;
    }

    /**
     * With trackX 126, min 0, max 10, step 0.5 and mouse 153: t = 0.3375, raw = 3.375, and 6.75
     * rounds to 7, giving 3.5. The second clamp catches overshoot from snapping: with step 4, 10 /
     * 4 = 2.5 rounds to 3, which gives 12 and is clamped to 10.
     */
    private void apply(double mouseX) {
        double t = (mouseX - this.trackX()) / TRACK_W;
        t = Math.max(0.0, Math.min(1.0, t));
        double raw = this.min + t * (this.max - this.min);
        raw = Math.round(raw / this.step) * this.step;
        raw = Math.max(this.min, Math.min(this.max, raw));

        // On whole-number steps, rint strips floating-point residue so integer settings receive
        // exact integers.
        if (Math.abs(this.step - Math.rint(this.step)) < 0.001) {
            raw = Math.rint(raw);
        }
        this.setter.accept(raw);
    }

    private String format(double value) {
        // Whole values on a whole step print with no decimals; all others get two decimals, and
        // Locale.ROOT keeps the separator a dot.
        if (Math.abs(this.step - Math.rint(this.step)) < 0.001
                && Math.abs(value - Math.rint(value)) < 0.001) {
            return String.valueOf((long) Math.rint(value));
        }
        return String.format(Locale.ROOT, "%.2f", value);
    }

    @Override
    protected void method_47399(class_6382 builder) {
        this.method_37021(builder);
    }
}
