/*
 * Draws a card for one NitroModule with its name, a category chip, a shortened description, a
 * status line and an ON/OFF pill, and toggles the module when clicked. The enabled state is read
 * from the module on every render, so colours follow it live. After toggling through NitroModules
 * by id, the click handler asks an open ClickGuiScreen to reinit so the rest of that screen is
 * rebuilt.
 */
package io.github.soldaro.ui.hub;

import io.github.soldaro.module.NitroModule;
import io.github.soldaro.module.NitroModules;
import io.github.soldaro.ui.NitroUiDraw;
import io.github.soldaro.ui.clickgui.ClickGuiScreen;
import io.github.soldaro.ui.theme.NitroTheme;

import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_6382;

public class ModuleCardWidget extends class_339 {
	private final NitroModule module;

	public ModuleCardWidget(int x, int y, int width, int height, NitroModule module) {
		super(x, y, width, height, module.getName());
		this.module = module;
	}

	@Override
	protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
		boolean enabled = this.module.isEnabled();
		// Enabled modules get a full accent border, and disabled ones use the panel border at
		// alpha 0x88.
		int border = enabled ? NitroTheme.accent() : NitroUiDraw.withAlpha(NitroTheme.panelBorder(), 0x88);
		NitroUiDraw.fillRoundRect(context, this.method_46426(), this.method_46427(), this.field_22758, this.field_22759, 10,
			this.field_22762 ? NitroTheme.rowGlassHover() : NitroTheme.rowGlass());
		NitroUiDraw.strokeRoundRect(context, this.method_46426(), this.method_46427(), this.field_22758, this.field_22759, 10, border);

		class_327 textRenderer = class_310.method_1551().field_1772;
		int pad = 12;
		context.method_27535(textRenderer, this.module.getName(), this.method_46426() + pad, this.method_46427() + 10, NitroTheme.foreground());

		String category = class_2561.method_43471(this.module.getCategory().getTranslationKey()).getString();
		// Chip width is the category text width plus 10, leaving 5 pixels on either side of the
		// text drawn at chipX + 5.
		int chipW = textRenderer.method_1727(category) + 10;
		int chipX = this.method_46426() + pad;
		int chipY = this.method_46427() + 24;
		context.method_25294(chipX, chipY, chipX + chipW, chipY + 12, NitroUiDraw.withAlpha(NitroTheme.accent(), 0x44));
		context.method_27535(textRenderer, class_2561.method_43470(category), chipX + 5, chipY + 2, NitroTheme.accent());

		String desc = this.module.getDescription().getString();
		// Descriptions over 72 characters are cut to 69 plus three dots, so an 80-character one
		// becomes exactly 72. No wrapping is done.
		if (desc.length() > 72) {
			desc = desc.substring(0, 69) + "...";
		}
		context.method_27535(textRenderer, class_2561.method_43470(desc), this.method_46426() + pad, this.method_46427() + 44, NitroTheme.muted());

		String statusKey = enabled ? "nitro.hub.status.enabled" : "nitro.hub.status.disabled";
		int statusColor = enabled ? 0xFF4ADE80 : NitroTheme.muted();
		context.method_27535(textRenderer, class_2561.method_43471(statusKey), this.method_46426() + pad, this.method_46427() + this.field_22759 - 22, statusColor);

		String action = enabled ? "ON" : "OFF";
		int actionW = textRenderer.method_1727(action) + 16;
		// The pill's right edge sits 12 pixels in from the card's. With actionW = text width + 16,
		// the label centred at actionX + actionW / 2 gets 8 pixels of padding per side.
		int actionX = this.method_46426() + this.field_22758 - pad - actionW;
		int actionY = this.method_46427() + this.field_22759 - 26;
		context.method_25294(actionX, actionY, actionX + actionW, actionY + 16,
			enabled ? NitroUiDraw.withAlpha(NitroTheme.accent(), 0x55) : NitroUiDraw.withAlpha(NitroTheme.muted(), 0x33));
		context.method_27534(textRenderer, class_2561.method_43470(action), actionX + actionW / 2, actionY + 4,
			enabled ? NitroTheme.foreground() : NitroTheme.muted());
	}

	@Override
	public void method_25348(class_11909 click, boolean doubled) {
		NitroModules.toggle(this.module.getId());
		class_310 client = class_310.method_1551();
		// reinit runs only when the current screen is a ClickGuiScreen. Elsewhere the toggle still
		// happens, and this card repaints from module state on the next frame.
		if (client.field_1755 instanceof ClickGuiScreen gui) {
			gui.reinit();
		}
	}

	@Override
	protected void method_47399(class_6382 builder) {
		this.method_37021(builder);
	}
}
