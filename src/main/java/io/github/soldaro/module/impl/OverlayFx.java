/*
 * Tracks a decaying motion value from look input and draws full-screen tint layers. addLook sets
 * motion, tick fades it, and draw scales the blur tint by it; the saturation tint depends only on
 * its setting.
 */
package io.github.soldaro.module.impl;

import io.github.soldaro.module.ModuleSettings;

import net.minecraft.class_332;

public final class OverlayFx {
	private static float motion;

	private OverlayFx() {}

	public static void addLook(double dx, double dy) {
		// Replaces rather than adds: a delta of 14 gives 0.5, anything from 28 up gives 1.
		motion = (float) Math.min(1.0, Math.hypot(dx, dy) / 28.0);
	}

	public static void tick() {
		// Keeps 72% per call, so about 0.19 remains after five calls.
		motion *= 0.72F;
	}

	public static void draw(class_332 context, int width, int height) {
		if (context == null) return;
		if (FlagModule.on("motion_blur")) {
			double amount = ModuleSettings.number("motion_blur", "amount", 0.5D);
			// Amount is clamped to 0..1, so alpha peaks at 90; amount 0.5 with motion 1 gives 45.
			int alpha = (int) Math.round(Math.max(0.0D, Math.min(1.0D, amount)) * motion * 90.0D);
			if (alpha > 4) context.method_25294(0, 0, width, height, (alpha << 24) | 0x101018);
		}
		if (FlagModule.on("colour_saturation")) {
			double sat = ModuleSettings.number("colour_saturation", "saturation", 1.0D);
			// Between 0.98 and 1.02 nothing is drawn; 0.5 gives grey alpha 56, and 0 or less gives
			// 112.
			if (sat < 0.98D) {
				int alpha = (int) Math.round((1.0D - Math.max(0.0D, sat)) * 112.0D);
				context.method_25294(0, 0, width, height, (alpha << 24) | 0x808080);
			} else if (sat > 1.02D) {
				// Capped at alpha 40 from saturation 2 upward; 1.5 gives 20.
				int alpha = (int) Math.round(Math.min(1.0D, sat - 1.0D) * 40.0D);
				context.method_25294(0, 0, width, height, (alpha << 24) | 0xFF8866);
			}
		}
	}

	public static void drawCrosshairExtras(class_332 context, int width, int height) {
		CrosshairHud.drawExtras(context, width, height);
	}
}
