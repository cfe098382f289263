/*
 * Draws a HUD list of timed rows for the local player: one row per active effect, showing its
 * remaining time as minutes and seconds, plus a percentage row while the pearl item's cooldown
 * runs. With no rows it returns early unless the HUD editor is open, where placeholder rows are
 * drawn the same way. Rows are drawn under the layout's translate and scale, and the editor border
 * is sized from the widest row and total height.
 */
package io.github.soldaro.module.impl;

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

import net.minecraft.class_1293;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.joml.Matrix3x2fStack;

/** Timer overlay listing active status effects and the ender pearl cooldown as rows. Icon spacing toggled via {@code icon} setting. */
public final class TimersHudModule extends NitroModule implements PositionedHudModule {
	public TimersHudModule() {
		super(
				"timers",
				"nitro.module.timers.name",
				"nitro.module.timers.desc",
				NitroModuleCategory.HUD);
	}

	@Override
	public String hudId() {
		return "timers";
	}

	@Override
	public void renderHud(class_332 context, class_9779 tickCounter) {
		if (!layout().visible)
			return;
		class_310 client = class_310.method_1551();
		if (client == null || client.field_1690.field_1842)
			return;
		List<String> lines = new ArrayList<>();
		if (client.field_1724 != null) {
			for (class_1293 effect : client.field_1724.method_6026()) {
				// Ticks are divided by 20 with integer truncation, so 1530 ticks gives 76 seconds,
				// shown as "1:16"; negatives clamp to 0.
				int secs = Math.max(0, effect.method_5584() / 20);
				String name = effect.method_5579().comp_349().method_5560().getString();
				lines.add(name + "  " + String.format("%d:%02d", secs / 60, secs % 60));
			}
			// Any failure in the cooldown lookup is swallowed, so the pearl row is only omitted.
			try {
				var pearl = new class_1799(class_1802.field_8634);
				if (client.field_1724.method_7357().method_7904(pearl)) {
					float cd = client.field_1724.method_7357().method_7905(pearl, 0f);
					// A cooldown value of 0.354 rounds to 35.
					int pct = Math.round(cd * 100);
					lines.add("Pearl  " + pct + "%");
				}
			} catch (Throwable ignored) {
			}
		}
		if (lines.isEmpty()) {
			if (!HudEditorState.active)
				return;
			lines.add("Oven  00:12");
			lines.add("Toaster  00:08");
			lines.add("Dishwasher  00:21");
			// Draw in edit mode with demo content — same path as live timers.
		}
		// Scale is floored at 0.5 so rows never shrink below half size.
		float sc = Math.max(0.5f, layout().scale);
		int x = layout().x;
		int y = layout().y;
		class_327 tr = client.field_1772;
		Matrix3x2fStack matrices = context.method_51448();
		matrices.pushMatrix();
		matrices.translate(x, y);
		matrices.scale(sc, sc);
		int localY = 0;
		int maxW = 40;
		boolean icon = ModuleSettings.bool("timers", "icon", true);
		for (String line : lines) {
			// The chip width adds the text's left inset plus 4 pixels of right margin: 14+4 with
			// the icon gap, 4+4 without.
			int w = tr.method_1727(line) + (icon ? 18 : 8);
			maxW = Math.max(maxW, w);
			if (layout().hasBackground()) {
				NitroUiDraw.hudGlassChip(context, 0, localY, w, 12);
			}
			context.method_25303(tr, line, icon ? 14 : 4, localY + 2, NitroTheme.foreground());
			// A 12-pixel chip plus a 2-pixel gap.
			localY += 14;
		}
		matrices.popMatrix();
		if (HudEditorState.active) {
			// Drawn after popMatrix in screen space, so the local width and height are multiplied
			// by the scale here.
			HudEditorChrome.drawMoveBorder(context, hudId(), x, y, (int) (maxW * sc), (int) (localY * sc), 4);
		}
	}
}
