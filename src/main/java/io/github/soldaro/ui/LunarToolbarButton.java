/*
 * Draws a rounded toolbar button whose fill and label fade toward a hover target on every render,
 * scaled by a menu alpha set from outside. Clicks reach the PressAction only once that alpha is at
 * least 0.85.
 */
package io.github.soldaro.ui;

import io.github.soldaro.ui.animation.NitroEasing;

import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_6382;

public final class LunarToolbarButton extends class_339 {
	public static final int HEIGHT = 18;

	private final PressAction onPress;
	private float hover;
	private float alpha = 1.0f;

	public LunarToolbarButton(int x, int y, int width, class_2561 label, PressAction onPress) {
		super(x, y, width, HEIGHT, label);
		this.onPress = onPress;
	}

	public void setMenuAlpha(float alpha) {
		// Clamping keeps the alpha bytes computed during rendering within 0..255.
		this.alpha = NitroEasing.clamp01(alpha);
	}

	@Override
	protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
		// Eases hover toward 1 or 0 at rate 10; delta is floored at 0.016 so a zero delta still
		// advances.
		hover = NitroEasing.approach(hover, field_22762 ? 1.0f : 0.0f, Math.max(0.016f, delta), 10.0f);
		int fill = NitroUiDraw.lerpColor(0x13141A, 0x6613141A, hover);
		// Scales only the alpha byte by the menu alpha and keeps RGB; for example 0x66 (102) at
		// alpha 0.5 becomes 51.
		fill = Math.round((fill >>> 24 & 255) * alpha) << 24 | (fill & 0xFFFFFF);
		NitroUiDraw.fillRoundRect(context, method_46426(), method_46427(), field_22758, field_22759, 5, fill);

		class_327 tr = class_310.method_1551().field_1772;
		String label = method_25369().getString();
		int tw = tr.method_1727(label);
		// Label opacity runs from 160 idle to 255 fully hovered, then is scaled by the menu alpha.
		int textA = Math.round((160.0f + 95.0f * hover) * alpha);
		context.method_51433(
				tr,
				label,
				method_46426() + (field_22758 - tw) / 2,
				NitroFonts.buttonTextY(method_46427(), field_22759, 8),
				(textA << 24) | 0xFFFFFF,
				false);
	}

	@Override
	public void method_25348(class_11909 click, boolean doubled) {
		// Clicks are ignored while the menu is still mostly faded.
		if (alpha < 0.85f) {
			return;
		}
		onPress.onPress(this);
	}

	@Override
	protected void method_47399(class_6382 builder) {
		method_37021(builder);
	}

	public interface PressAction {
		void onPress(LunarToolbarButton button);
	}
}
