/*
 * Lists the equipped armour pieces and the main-hand item whose remaining durability is at or
 * below a percentage threshold, drawn in the danger colour. The list is positioned and scaled by
 * the element's layout. warnings collects the lines through addIfLow, and renderHud sizes a box to
 * the widest line. While the HUD editor is active, it shows sample lines when nothing is low and
 * draws a move border at the scaled size.
 */
package io.github.soldaro.module.impl;

import io.github.soldaro.config.HudElementLayout;
import io.github.soldaro.hud.HudEditorChrome;
import io.github.soldaro.hud.HudEditorState;
import io.github.soldaro.module.ModuleSettings;
import io.github.soldaro.module.NitroModule;
import io.github.soldaro.module.NitroModuleCategory;
import io.github.soldaro.module.PositionedHudModule;
import io.github.soldaro.ui.NitroUiDraw;
import io.github.soldaro.ui.theme.NitroTheme;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.joml.Matrix3x2fStack;

public final class DurabilityWarningHudModule extends NitroModule implements PositionedHudModule {
    /**
     * ARMOR and ARMOR_NAMES are parallel arrays: index i pairs a slot with its label.
     */
    private static final class_1304[] ARMOR = {class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166};
    private static final String[] ARMOR_NAMES = {"Helmet", "Chestplate", "Leggings", "Boots"};

    public DurabilityWarningHudModule() {
        super("durability_warning", "nitro.module.durability_warning.name", "nitro.module.durability_warning.desc", NitroModuleCategory.HUD);
    }

    @Override
    public String hudId() {
        return "durability_warning";
    }

    @Override
    public void renderHud(class_332 context, class_9779 tickCounter) {
        HudElementLayout layout = layout();
        if (!layout.visible) return;
        class_310 client = class_310.method_1551();
        // Draws nothing when there is no player or when field_1842 is set.
        if (client == null || client.field_1724 == null || client.field_1690.field_1842) return;

        List<String> lines = warnings(client.field_1724);
        // warnings returns a fresh list, so the sample lines can be added to it safely. Outside
        // the editor, an empty list means nothing is drawn.
        if (lines.isEmpty()) {
            if (!HudEditorState.active) return;
            lines.add("Helmet 8%");
            lines.add("Sword 12%");
        }

        // The layout scale is floored at 0.75.
        float scale = Math.max(0.75F, layout.scale);
        class_327 font = client.field_1772;
        int padX = 5;
        int rowH = 12;
        int boxW = 80;
        // The box is at least 80 wide, or the widest line plus 10 of padding. Two lines give a
        // height of 2*12+4=28.
        for (String line : lines) boxW = Math.max(boxW, font.method_1727(line) + padX * 2);
        int boxH = lines.size() * rowH + 4;

        Matrix3x2fStack matrices = context.method_51448();
        matrices.pushMatrix();
        matrices.translate(layout.x, layout.y);
        matrices.scale(scale, scale);
        if (layout.hasBackground()) {
            NitroUiDraw.hudGlassChip(context, 0, 0, boxW, boxH);
        }
        for (int i = 0; i < lines.size(); i++) {
            context.method_25303(font, lines.get(i), padX, 3 + i * rowH, NitroTheme.danger());
        }
        matrices.popMatrix();

        if (HudEditorState.active) {
            // The border is drawn after popMatrix in unscaled coordinates, so the size is
            // multiplied by scale by hand. For example, 80x28 at scale 1.5 becomes 120x42.
            HudEditorChrome.drawMoveBorder(context, hudId(), layout.x, layout.y,
                    (int) (boxW * scale), (int) (boxH * scale), 4);
        }
    }

    private static List<String> warnings(class_1657 player) {
        List<String> lines = new ArrayList<>();
        // The setting is clamped to 1 to 50 percent and then turned into a fraction: 10 gives
        // 0.10, and 80 is capped to 0.50.
        double threshold = Math.max(1.0, Math.min(50.0, ModuleSettings.number("durability_warning", "threshold", 10.0))) / 100.0;
        boolean armor = ModuleSettings.bool("durability_warning", "armor", true);
        boolean tools = ModuleSettings.bool("durability_warning", "tools", true);
        if (armor) for (int i = 0; i < ARMOR.length; i++) addIfLow(lines, player.method_6118(ARMOR[i]), ARMOR_NAMES[i], threshold);
        // "tools" covers only the stack returned by method_6047, labelled "Hand".
        if (tools) addIfLow(lines, player.method_6047(), "Hand", threshold);
        return lines;
    }

    private static void addIfLow(List<String> lines, class_1799 stack, String name, double threshold) {
        // Only non-empty stacks for which method_7963 is true are measured.
        if (stack == null || stack.method_7960() || !stack.method_7963()) return;
        // max is at least 1, which prevents division by zero, and left never goes below 0.
        // Example: max 250 and damage 230 give 20/250 = 0.08, which yields "Hand 8%" at threshold
        // 0.10; a value exactly equal to the threshold is also listed.
        int max = Math.max(1, stack.method_7936());
        int left = Math.max(0, max - stack.method_7919());
        double pct = (double) left / max;
        if (pct > threshold) return;
        lines.add(name + " " + Math.round(pct * 100) + "%");
    }
}
