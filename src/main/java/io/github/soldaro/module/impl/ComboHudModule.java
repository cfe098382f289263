/*
 * Keeps one shared combo count in static state. onAttack records the target, onHurt counts hurts
 * of that target and clears the count when the local player is hurt, and count lets a combo lapse
 * 3 s after its last hit. renderHud draws the count as text on an optional glass chip at the saved
 * layout, plus a move border while the HUD editor is open.
 */
package io.github.soldaro.module.impl;

import io.github.soldaro.config.HudElementLayout;
import io.github.soldaro.hud.HudEditorChrome;
import io.github.soldaro.hud.HudEditorState;
import io.github.soldaro.module.NitroModule;
import io.github.soldaro.module.NitroModuleCategory;
import io.github.soldaro.module.PositionedHudModule;
import io.github.soldaro.ui.NitroUiDraw;
import io.github.soldaro.ui.theme.NitroTheme;

import net.minecraft.class_1297;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.joml.Matrix3x2fStack;

/** Counts hits in a row on the entity last attacked; being hurt or a pause ends the combo. */
public final class ComboHudModule extends NitroModule implements PositionedHudModule {
    /** A combo lapses this long after its last hit. */
    static final long LAPSE_MS = 3000L;
    private static Object target;
    private static int count;
    private static long lastHit;

    public ComboHudModule() {
        super("combo", "nitro.module.combo.name", "nitro.module.combo.desc", NitroModuleCategory.HUD);
    }

    /** Takes either name set's entity. */
    public static void onAttack(Object entity) {
        // Only the reference is kept; onHurt matches targets by identity.
        target = entity;
    }

    /** A hurt target adds a hit; the player being hurt resets the combo. */
    public static void onHurt(class_1297 entity) {
        class_310 client = class_310.method_1551();
        if (entity != null && client != null && entity == client.field_1724) {
            count = 0;
        } else if (entity != null && entity == target) {
            // Reading through count() first means a lapsed combo restarts at 1: hits at 0 and 2000
            // ms give 2, and a hit at 5500 ms comes 3500 ms after the last one, so it gives 1.
            count = count() + 1;
            lastHit = System.currentTimeMillis();
        }
    }

    public static int count() {
        // The lapse is applied lazily on read, so the stored count stays stale until something
        // asks; before any hit lastHit is 0, so this reads 0.
        if (System.currentTimeMillis() - lastHit > LAPSE_MS) count = 0;
        return count;
    }

    @Override
    public String hudId() {
        return "combo";
    }

    @Override
    public void renderHud(class_332 context, class_9779 tickCounter) {
        HudElementLayout layout = layout();
        class_310 client = class_310.method_1551();
        if (!layout.visible || client == null || client.field_1690.field_1842) return;
        int hits = count();
        String text = hits == 0 ? "No Combo" : hits + " Combo";
        // The width is the text width plus 5 px padding on each side; the chip is 14 px high with
        // the text drawn at 5, 3.
        int w = client.field_1772.method_1727(text) + 10;
        Matrix3x2fStack matrices = context.method_51448();
        matrices.pushMatrix();
        matrices.translate(layout.x, layout.y);
        matrices.scale(layout.scale, layout.scale);
        if (layout.hasBackground()) NitroUiDraw.hudGlassChip(context, 0, 0, w, 14);
        context.method_25303(client.field_1772, text, 5, 3, NitroTheme.foreground());
        // Popped before the editor border, which is drawn in unscaled screen space and therefore
        // takes its size multiplied by layout.scale.
        matrices.popMatrix();
        if (HudEditorState.active) {
            HudEditorChrome.drawMoveBorder(context, hudId(), layout.x, layout.y, (int) (w * layout.scale), (int) (14 * layout.scale), 4);
        }
    }
}
