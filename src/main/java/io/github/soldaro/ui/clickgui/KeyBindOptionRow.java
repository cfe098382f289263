/*
 * Renders a row with a label and a pill showing a key name, and captures the next key press to
 * rebind it through the supplied setter. A click marks the row as awaiting and puts it in the
 * static listening slot, so at most one row captures at a time. handleKey consumes key codes while
 * a row waits and returns false otherwise, so the caller can route the key elsewhere. Drawing and
 * hit tests are limited to the list's visible area through ClickGuiClip.
 */
package io.github.soldaro.ui.clickgui;

import io.github.soldaro.ui.NitroFonts;
import io.github.soldaro.ui.NitroUiDraw;
import io.github.soldaro.ui.animation.NitroEasing;
import io.github.soldaro.ui.theme.NitroTheme;

import java.util.function.IntConsumer;
import java.util.function.IntSupplier;

import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_3675;
import net.minecraft.class_6382;

import org.lwjgl.glfw.GLFW;

public final class KeyBindOptionRow extends class_339 {
    public static final int HEIGHT = 22;
    private final IntSupplier getter;
    private final IntConsumer setter;
    private float hover;
    private boolean awaiting;
    /**
     * Shared by every row, and null when no row is capturing.
     */
    private static KeyBindOptionRow listening;

    public KeyBindOptionRow(int x, int y, int width, class_2561 name, String description,
                            IntSupplier getter, IntConsumer setter) {
        super(x, y, width, HEIGHT, name);
        this.getter = getter;
        this.setter = setter;
    }

    /**
     * Escape cancels and leaves the binding unchanged. A -1 or Delete clears the binding by
     * passing -1, and any other code is stored as it is. Every path clears both awaiting and
     * listening.
     */
    public static boolean handleKey(int keyCode) {
        if (listening != null && listening.awaiting) {
            if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
                listening.awaiting = false;
                listening = null;
                return true;
            }
            if (keyCode == -1 || keyCode == GLFW.GLFW_KEY_DELETE) {
                listening.setter.accept(-1);
            } else {
                listening.setter.accept(keyCode);
            }
            listening.awaiting = false;
            listening = null;
            return true;
        }
        return false;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        // When push fails nothing is drawn and the try/finally is never entered, so pop only runs
        // after a successful push.
        if (!ClickGuiClip.push(context, method_46427(), field_22759)) return;
        try {
        // A waiting row stays highlighted even when the mouse is not over it.
        hover = NitroEasing.approach(hover, (field_22762 || awaiting) ? 1f : 0f, Math.max(0.016f, delta), 12f);
        int fill = NitroUiDraw.lerpColor(0, 0xF51C202A, hover);
        if (awaiting) fill = NitroUiDraw.lerpColor(0, NitroTheme.accent(), 0.28f);
        if (hover > 0.02f) NitroUiDraw.fillRoundRect(context, method_46426(), method_46427(), field_22758, field_22759, 3, fill);

        class_327 tr = class_310.method_1551().field_1772;
        String val = awaiting ? "..." : formatKey(getter.getAsInt());
        // The pill is at least 45 px wide, or the text width plus 6 px on each side. A 20-px key
        // name gives 45, and a 50-px one gives 62.
        int pillW = Math.max(45, NitroFonts.uiWidth(tr, val) + 12);
        int pillH = 16;
        int pillX = method_46426() + field_22758 - pillW - 4;
        int pillY = method_46427() + (field_22759 - pillH) / 2;
        // The label stops 10 px before the pill, with an 8-px floor on its width.
        String name = NitroFonts.trimUi(tr, method_25369().getString(), Math.max(8, pillX - method_46426() - 10));
        NitroFonts.drawUiRowLabel(context, tr, name, method_46426() + 4, method_46427(), field_22759,
                0xFFFFFFFF, 1f);
        NitroUiDraw.fillRoundRect(context, pillX, pillY, pillW, pillH, 3,
                awaiting ? NitroTheme.accent() : 0xFF333333);
        NitroFonts.drawUiCentered(context, tr, val, pillX, pillY, pillW, pillH, 0xFFFFFFFF, 1f);
        } finally {
            ClickGuiClip.pop(context);
        }
    }

    @Override
    public boolean method_25405(double mouseX, double mouseY) {
        return ClickGuiClip.mouseInList(mouseY) && super.method_25405(mouseX, mouseY);
    }

    private static String formatKey(int keyCode) {
        // Any non-positive code shows None, including the -1 that handleKey writes on clear.
        if (keyCode <= 0 || keyCode == -1) return "None";
        return class_3675.class_307.field_1668.method_1447(keyCode).method_27445().getString();
    }

    @Override
    public void method_25348(class_11909 click, boolean doubled) {
        // Only one row listens for a key at a time
        if (listening != null && listening != this) listening.awaiting = false;
        // The previous row's flag is cleared first so it stops drawing its waiting pill.
        awaiting = true;
        listening = this;
    }

    @Override
    protected void method_47399(class_6382 builder) {
        method_37021(builder);
    }
}
