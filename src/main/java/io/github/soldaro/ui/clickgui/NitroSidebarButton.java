/*
 * Draws a sidebar entry whose highlight fades in under the pointer and passes every click to a
 * PressAction callback. The active flag is fixed at construction, so the owning screen must build
 * new buttons to move the highlight. Hover is eased toward 1 or 0 on each render call.
 */
package io.github.soldaro.ui.clickgui;

import io.github.soldaro.ui.NitroFonts;
import io.github.soldaro.ui.NitroUiDraw;
import io.github.soldaro.ui.animation.NitroEasing;
import io.github.soldaro.ui.theme.NitroTheme;

import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_6382;

public final class NitroSidebarButton extends class_339 {
	private final class_2561 label;
	private final boolean active;
	private final PressAction onPress;
	/**
	 * Hover blend from 0 to 1, held per instance, so it starts at 0 whenever the button is
	 * recreated. It sets both the inactive fill alpha and the text colour.
	 */
	private float hover;

	public NitroSidebarButton(int x, int y, int width, int height, class_2561 label, boolean active, PressAction onPress) {
		super(x, y, width, height, label);
		this.label = label;
		this.active = active;
		this.onPress = onPress;
	}

	protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
		// The step passed to approach never drops below 0.016, so the fade still moves when delta
		// is zero.
		this.hover = NitroEasing.approach(this.hover, this.field_22762 ? 1.0F : 0.0F, Math.max(0.016F, delta), 12.0F);
		int fill = this.active
			? NitroUiDraw.withAlpha(NitroTheme.accent(), 34)
			: NitroUiDraw.withAlpha(0xFFFFFF, (int) (12.0F * this.hover));

		// The inactive fill alpha is (int)(12 * hover), so at hover 0.2 it is 2 and no rect is
		// drawn.
		if (fill >>> 24 > 2) {
			NitroUiDraw.fillRoundRect(context, this.method_46426(), this.method_46427(), this.field_22758, this.field_22759, 2, fill);
		}

		if (this.active) {
			context.method_25294(this.method_46426(), this.method_46427() + 3, this.method_46426() + 2, this.method_46427() + this.field_22759 - 3, NitroTheme.accent());
		}

		class_327 textRenderer = class_310.method_1551().field_1772;
		int color = this.active ? 0xFFFFFFFF : this.hover > 0.3F ? 0xFFE4E4E4 : 0xFF9AA0A8;
		context.method_51439(textRenderer, this.label, this.method_46426() + 10, NitroFonts.buttonTextY(this.method_46427(), this.field_22759, 8), color, false);
	}

	public void method_25348(class_11909 click, boolean doubled) {
		this.onPress.onPress(this);
	}

	protected void method_47399(class_6382 builder) {
		this.method_37021(builder);
	}

	public interface PressAction {
		void onPress(NitroSidebarButton button);
	}
}
