/*
 * Draws a tab header with a centred label, a hover backdrop and an accent underline for the active
 * tab, and passes clicks to a PressAction. The active flag is fixed at construction, so switching
 * tabs needs the owner to create new buttons.
 */
package io.github.soldaro.ui.hub;

import io.github.soldaro.ui.NitroFonts;
import io.github.soldaro.ui.NitroUiDraw;
import io.github.soldaro.ui.theme.NitroTheme;

import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_6382;

public class NitroTabButton extends class_339 {
	private final class_2561 label;
	private final boolean active;
	private final PressAction onPress;

	public NitroTabButton(int x, int y, int width, int height, class_2561 label, boolean active, PressAction onPress) {
		super(x, y, width, height, label);
		this.label = label;
		this.active = active;
		this.onPress = onPress;
	}

	@Override
	protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
		// The hover backdrop is skipped on the active tab and is inset 4 pixels on every side.
		if (this.field_22762 && !this.active) {
			NitroUiDraw.fillRoundRect(context, this.method_46426() + 4, this.method_46427() + 4, this.field_22758 - 8, this.field_22759 - 8, 6, NitroTheme.rowGlassHover());
		}

		if (this.active) {
			// The underline is 2 pixels high along the bottom edge and stops 8 pixels short of
			// each side.
			context.method_25294(this.method_46426() + 8, this.method_46427() + this.field_22759 - 2, this.method_46426() + this.field_22758 - 8, this.method_46427() + this.field_22759, NitroTheme.accent());
		}

		class_327 textRenderer = class_310.method_1551().field_1772;
		// Both the active and the hovered cases use foreground, so only an idle inactive tab is
		// muted.
		int color = this.active ? NitroTheme.foreground() : this.field_22762 ? NitroTheme.foreground() : NitroTheme.muted();
		context.method_27534(textRenderer, this.label, this.method_46426() + this.field_22758 / 2, NitroFonts.buttonTextY(this.method_46427(), this.field_22759, 8), color);
	}

	@Override
	public void method_25348(class_11909 click, boolean doubled) {
		this.onPress.onPress(this);
	}

	@Override
	protected void method_47399(class_6382 builder) {
		this.method_37021(builder);
	}

	public interface PressAction {
		void onPress(NitroTabButton button);
	}
}
