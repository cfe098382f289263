/*
 * Option row that shows the current choice between left and right arrows and steps through a fixed
 * list on click. Rendering and click handling compute the same layout from valueWidth, the stored
 * value is matched case-insensitively against the choices, and the setter always receives an entry
 * of the array. A null choices array becomes empty, which turns clicks into no-ops.
 */
package io.github.soldaro.ui.clickgui;

import io.github.soldaro.ui.NitroFonts;
import io.github.soldaro.ui.NitroUiDraw;
import io.github.soldaro.ui.animation.NitroEasing;
import io.github.soldaro.ui.theme.NitroTheme;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_6382;

import org.lwjgl.glfw.GLFW;

public final class CycleOptionRow extends class_339 {
    public static final int HEIGHT = 22;
    private final String[] choices;
    private final Supplier<String> getter;
    private final Consumer<String> setter;
    private float hover;

    public CycleOptionRow(int x, int y, int width, class_2561 name, String description,
                          String[] choices, Supplier<String> getter, Consumer<String> setter) {
        super(x, y, width, HEIGHT, name);
        this.choices = choices == null ? new String[0] : choices;
        this.getter = getter; this.setter = setter;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        if (!ClickGuiClip.push(context, method_46427(), field_22759)) return;
        try {
            hover = NitroEasing.approach(hover, field_22762 ? 1f : 0f, Math.max(0.016f, delta), 12f);
            if (hover > 0.02f) {
                int fill = NitroUiDraw.lerpColor(0x00000000, 0xF51C202A, hover);
                NitroUiDraw.fillRoundRect(context, method_46426(), method_46427(), field_22758, field_22759, 3, fill);
            }
            class_327 tr = class_310.method_1551().field_1772;
            // pretty only changes what is shown: underscores become spaces and null or blank shows
            // as an empty string.
            String current = pretty(getter.get());
            int valueW = valueWidth(tr);
            int nextX = method_46426() + field_22758 - 12;
            // Layout runs right to left; at x 0, width 200 and a 40 px widest value: nextX 188,
            // prevX 128, the value spans 138 to 178, textRight 122.
            int prevX = nextX - 10 - valueW - 10;
            int textRight = prevX - 6;
            String name = NitroFonts.trimUi(tr, method_25369().getString(), Math.max(8, textRight - method_46426() - 8));
            int textY = NitroFonts.buttonTextY(method_46427(), field_22759);
            int arrowColor = field_22762 ? 0xFFFFFFFF : 0xFFC8C8C8;
            NitroFonts.drawUi(context, tr, name, method_46426() + 4, textY, 0xFFFFFFFF);
            NitroUiDraw.triangleLeft(context, prevX, method_46427() + (field_22759 - 7) / 2, 7, arrowColor);
            // The current value is centered inside the fixed value slot.
            NitroFonts.drawUi(context, tr, current, prevX + 10 + (valueW - NitroFonts.uiWidth(tr, current)) / 2,
                    textY, NitroTheme.accent());
            NitroUiDraw.triangleRight(context, nextX - 6, method_46427() + (field_22759 - 7) / 2, 7, arrowColor);
        } finally { ClickGuiClip.pop(context); }
    }

    @Override public boolean method_25405(double mouseX, double mouseY) { return ClickGuiClip.mouseInList(mouseY) && super.method_25405(mouseX, mouseY); }

    @Override
    public void method_25348(class_11909 click, boolean doubled) {
        if (choices.length == 0) return;
        class_327 tr = class_310.method_1551().field_1772;
        int valueW = valueWidth(tr);
        int nextX = method_46426() + field_22758 - 12;
        // Same math as rendering: with the numbers above, 128 to 137 is previous, beyond 180 is
        // next, clicks left of 128 on the label are ignored, and 138 to 180 steps forward.
        int prevX = nextX - 10 - valueW - 10;
        boolean previous = click.comp_4798() >= prevX && click.comp_4798() < prevX + 10;
        boolean next = click.comp_4798() > nextX - 8;
        if (!previous && !next && click.comp_4798() < prevX) return;
        boolean backwards = previous;
        // Right click and shift each invert the direction, so both together cancel out.
        if (click.method_74245() == 1) backwards = !backwards; // right click reverses
        if (shiftHeld()) backwards = !backwards;               // shift reverses
        cycle(backwards);
    }

    private void cycle(boolean backwards) {
        String current = getter.get();
        int index = 0;
        // An unmatched value keeps index 0, so stepping forward picks choices[1], or choices[0] if
        // there is only one.
        for (int i = 0; i < choices.length; i++) if (choices[i].equalsIgnoreCase(current)) { index = i; break; }
        // floorMod wraps both ways; stepping back from index 0 among 3 choices gives 2.
        int next = Math.floorMod(index + (backwards ? -1 : 1), choices.length);
        setter.accept(choices[next]);
    }

    private static boolean shiftHeld() {
        long window = class_310.method_1551().method_22683().method_4490();
        return GLFW.glfwGetKey(window, GLFW.GLFW_KEY_LEFT_SHIFT) == GLFW.GLFW_PRESS
                || GLFW.glfwGetKey(window, GLFW.GLFW_KEY_RIGHT_SHIFT) == GLFW.GLFW_PRESS;
    }

    private int valueWidth(class_327 tr) {
        // At least 16 px, otherwise the widest shown choice, so the arrows stay put when the value
        // changes.
        int width = 16;
        for (String choice : choices) width = Math.max(width, NitroFonts.uiWidth(tr, pretty(choice)));
        return width;
    }

    private static String pretty(String raw) { return raw == null || raw.isBlank() ? "" : raw.replace('_', ' '); }

    @Override protected void method_47399(class_6382 builder) { this.method_37021(builder); }
}
