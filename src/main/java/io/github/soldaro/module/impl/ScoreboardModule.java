/*
 * Draws its own sidebar scoreboard for an objective while the scoreboard module is enabled, which
 * it is from construction. render wraps renderInner and turns any throwable into false, so the
 * caller learns whether the board was handled here (true, also when hidden or when the client is
 * not ready) or not. renderInner filters and sorts the entries, measures the widest line, then
 * draws rows, header, title and optional border under a pushed matrix that it pops before
 * returning true.
 */
package io.github.soldaro.module.impl;

import io.github.soldaro.module.ModuleSettings;
import io.github.soldaro.module.NitroModule;
import io.github.soldaro.module.NitroModuleCategory;
import io.github.soldaro.module.NitroModules;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_266;
import net.minecraft.class_268;
import net.minecraft.class_269;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_9011;

import org.joml.Matrix3x2fStack;

public final class ScoreboardModule extends NitroModule {
	private static final int BG = 0x50000000;
	private static final int BG_TOP = 0x60000000;
	private static final int NUMBERS = 0xFFFF5555;
	private static final int TEXT = 0xFFFFFFFF;
	private static final int BORDER = 0xFF000000;

	public ScoreboardModule() {
		super("scoreboard", "nitro.module.scoreboard.name", "nitro.module.scoreboard.desc", NitroModuleCategory.HUD);
		setEnabled(true);
	}

	public static boolean isActive() {
		NitroModule module = NitroModules.get("scoreboard");
		return module != null && module.isEnabled();
	}

	public static boolean render(class_332 context, class_266 objective) {
		try {
			return renderInner(context, objective);
		} catch (Throwable ignored) {
			// A failure reads the same as an inactive module.
			return false;
		}
	}

	private static boolean renderInner(class_332 context, class_266 objective) {
		if (!isActive()) return false;
		if (objective == null) return false;
		// Hiding still returns true, so the board counts as handled with nothing drawn.
		if (ModuleSettings.bool("scoreboard", "hide", false)) return true;
		class_310 client = class_310.method_1551();
		if (client == null || client.field_1772 == null) return true;

		boolean background = ModuleSettings.bool("scoreboard", "background", true);
		boolean border = ModuleSettings.bool("scoreboard", "border", false);
		boolean shadow = ModuleSettings.bool("scoreboard", "shadow", true);
		boolean numbers = ModuleSettings.bool("scoreboard", "numbers", true);
		float scale = (float) (ModuleSettings.number("scoreboard", "scale", 100.0D) / 100.0D);

		class_269 scoreboard = objective.method_1117();
		List<class_9011> entries = new ArrayList<>();
		for (class_9011 entry : scoreboard.method_1184(objective)) {
			if (entry == null || entry.method_55385()) continue;
			String owner = entry.comp_2127();
			// Owners starting with "#" are left out of the list.
			if (owner != null && owner.startsWith("#")) continue;
			entries.add(entry);
		}
		// Highest score first; only the top 15 survive.
		entries.sort(Comparator.comparingInt(class_9011::comp_2128).reversed());
		if (entries.size() > 15) entries = new ArrayList<>(entries.subList(0, 15));

		class_327 tr = client.field_1772;
		class_2561 title = objective.method_1114();
		int width = tr.method_27525(title);
		for (class_9011 entry : entries) {
			class_2561 name = decorated(scoreboard, entry);
			int line = tr.method_27525(name);
			// With numbers shown, each line also needs a 2-pixel gap plus the score's width.
			if (numbers) line += 2 + tr.method_1727(String.valueOf(entry.comp_2128()));
			width = Math.max(width, line);
		}
		int lineH = tr.field_2104;
		// One title row plus one row per entry, plus a 1-pixel divider; three entries at line
		// height 9 give 37.
		int boardH = (entries.size() + 1) * lineH + 1;
		int sw = client.method_22683().method_4486();
		int sh = client.method_22683().method_4502();
		Matrix3x2fStack matrices = context.method_51448();
		matrices.pushMatrix();
		matrices.translate(-3.0F, 0.0F);
		matrices.scale(scale, scale);
		// Screen size in scaled units, so the vertical centring works after scale; at scale 0.5 a
		// 480-high screen becomes 960 and the board's middle sits at 480.
		int scaledW = Math.round(sw / scale);
		int scaledH = Math.round(sh / scale);
		matrices.translate(0.0F, scaledH / 2.0F - boardH / 2.0F);

		// Right-aligned: text starts width + 3 in from the scaled right edge, and the backdrop
		// runs 2 past that edge, which the earlier 3-unit left shift pulls back.
		int left = scaledW - width - 3;
		int right = scaledW + 2;
		int y = 0;
		for (int i = 0; i < entries.size(); i++) {
			class_9011 entry = entries.get(i);
			// Rows start below the title row and the 1-pixel divider.
			int rowTop = (i + 1) * lineH + 1;
			if (background) context.method_25294(left - 2, rowTop, right, rowTop + lineH, BG);
			draw(context, tr, decorated(scoreboard, entry), left, rowTop, TEXT, shadow);
			if (numbers) {
				String pts = String.valueOf(entry.comp_2128());
				// Scores end at the right edge, moved 1 further in when a border is drawn.
				draw(context, tr, class_2561.method_43470(pts), right - tr.method_1727(pts) - (border ? 1 : 0), rowTop, NUMBERS, shadow);
			}
			// y ends as the last row's top and sets the border's bottom; with no entries it stays
			// 0.
			y = rowTop;
		}
		if (background) {
			context.method_25294(left - 2, 0, right, lineH, BG_TOP);
			context.method_25294(left - 2, lineH, right, lineH + 1, BG);
		}
		// Centres the title within the widest measured line.
		int titleX = left + width / 2 - tr.method_27525(title) / 2;
		draw(context, tr, title, titleX, 1, TEXT, shadow);
		if (border) {
			int top = -2;
			int bottom = y + lineH + 1;
			outline(context, left - 3, top, right, bottom, BORDER);
		}
		matrices.popMatrix();
		return true;
	}

	private static class_2561 decorated(class_269 scoreboard, class_9011 entry) {
		class_2561 name = entry.method_55387();
		// Falls back to the owner name, or to empty text when the owner is null.
		if (name == null) name = class_2561.method_43470(entry.comp_2127() == null ? "" : entry.comp_2127());
		class_268 team = scoreboard.method_1164(entry.comp_2127());
		// A team found for the owner wraps the name; otherwise it is returned as is.
		return team != null ? team.method_1198(name) : name;
	}

	private static void draw(class_332 context, class_327 tr, class_2561 text, int x, int y, int color, boolean shadow) {
		if (shadow) context.method_27535(tr, text, x, y, color);
		else context.method_51439(tr, text, x, y, color, false);
	}

	/**
	 * Four 1-pixel edges lying inside the rectangle from (x1, y1) to (x2, y2).
	 */
	private static void outline(class_332 context, int x1, int y1, int x2, int y2, int color) {
		context.method_25294(x1, y1, x2, y1 + 1, color);
		context.method_25294(x1, y2 - 1, x2, y2, color);
		context.method_25294(x1, y1, x1 + 1, y2, color);
		context.method_25294(x2 - 1, y1, x2, y2, color);
	}
}
