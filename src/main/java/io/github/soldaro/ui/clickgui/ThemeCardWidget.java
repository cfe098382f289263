/*
 * Renders a card previewing a MenuThemePreset and runs onSelect on any click. The card shows the
 * preset's background as a thumbnail, two swatches for its accent colours, its translated name and
 * a selection dot. The selected flag is fixed at construction, so a new selection shows only after
 * the cards are rebuilt.
 */
package io.github.soldaro.ui.clickgui;

import io.github.soldaro.ui.NitroUiDraw;
import io.github.soldaro.ui.theme.MenuThemePreset;
import io.github.soldaro.ui.theme.NitroTheme;

import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_6382;

public final class ThemeCardWidget extends class_339 {
	private final MenuThemePreset preset;
	private final boolean selected;
	private final Runnable onSelect;

	public ThemeCardWidget(int x, int y, int width, int height, MenuThemePreset preset, boolean selected, Runnable onSelect) {
		super(x, y, width, height, class_2561.method_43471(preset.getNameKey()));
		this.preset = preset;
		this.selected = selected;
		this.onSelect = onSelect;
	}

	protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
		// Idle cards get the lighter fill, and hovering or being selected switches to the darker
		// one. The border below ranks selected (accent at alpha 204) over hovered over idle.
		int fill = !this.field_22762 && !this.selected ? 0x33000000 : 0x44141618;
		NitroUiDraw.fillRoundRect(context, this.method_46426(), this.method_46427(), this.field_22758, this.field_22759, 12, fill);
		NitroUiDraw.strokeRoundRect(context, this.method_46426(), this.method_46427(), this.field_22758, this.field_22759, 12,
			this.selected ? NitroUiDraw.withAlpha(NitroTheme.accent(), 204) : this.field_22762 ? 0x66FFFFFF : 0x33FFFFFF);

		int thumbH = 36;
		// OR-ing 0xFF000000 makes the preset colours fully opaque whatever top byte they carry.
		// The thumbnail spans the width minus 8 on each side.
		NitroUiDraw.fillRoundRect(context, this.method_46426() + 8, this.method_46427() + 8, this.field_22758 - 16, thumbH, 8, this.preset.background() | 0xFF000000);
		context.method_25294(this.method_46426() + 12, this.method_46427() + 12, this.method_46426() + 28, this.method_46427() + 28, this.preset.accent() | 0xFF000000);
		// Swatches are 16x16, and the second starts 4 pixels after the first ends.
		context.method_25294(this.method_46426() + 32, this.method_46427() + 12, this.method_46426() + 48, this.method_46427() + 28, this.preset.secondaryAccent() | 0xFF000000);

		class_327 tr = class_310.method_1551().field_1772;
		// The name is the message given to super, the translated preset name key.
		String name = this.method_25369().getString();
		context.method_25303(tr, name, this.method_46426() + 10, this.method_46427() + this.field_22759 - 22, NitroTheme.foreground());

		int dot = this.selected ? NitroTheme.accent() : 0x55FFFFFF;
		// An 8x8 rect with radius 4 makes a round dot, 10 pixels in from the right and bottom
		// edges.
		NitroUiDraw.fillRoundRect(context, this.method_46426() + this.field_22758 - 18, this.method_46427() + this.field_22759 - 18, 8, 8, 4, dot);
	}

	public void method_25348(class_11909 click, boolean doubled) {
		this.onSelect.run();
	}

	protected void method_47399(class_6382 builder) {
		this.method_37021(builder);
	}
}
