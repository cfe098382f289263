/*
 * Posts a chat line with clickable [View] and [Folder] links for a screenshot when the screenshots
 * flag is on. remember keeps the latest file, so post can be called with null and still link it.
 * post accepts at most one call per 400 ms and adds each link only when its setting is enabled.
 */
package io.github.soldaro.module.impl;

import io.github.soldaro.module.ModuleSettings;

import java.io.File;

import net.minecraft.class_124;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_5250;

public final class ScreenshotsMod {
	private static File lastFile;
	private static long lastPost;

	private ScreenshotsMod() {}

	public static void remember(File file) {
		if (file != null) lastFile = file;
	}

	public static void post(File file) {
		if (file == null) file = lastFile;
		if (file == null || !FlagModule.on("screenshots")) return;
		long now = System.currentTimeMillis();
		// lastPost is set before the client and setting checks, so a call that then returns early
		// still starts a new 400 ms window.
		if (now - lastPost < 400L) return;
		lastPost = now;
		class_310 client = class_310.method_1551();
		if (client == null || client.field_1705 == null) return;
		boolean view = ModuleSettings.bool("screenshots", "view", true);
		boolean folder = ModuleSettings.bool("screenshots", "folder", true);
		if (!view && !folder) return;

		class_5250 line = class_2561.method_43473();
		if (view) {
			// file is reassigned above and cannot be captured by the lambda, so a final copy is
			// used.
			File shot = file;
			line = line.method_10852(class_2561.method_43470("[View]")
				.method_27694(style -> style.method_10977(class_124.field_1075).method_30938(true)
					.method_10958(new class_2558.class_10607(shot))));
			line = line.method_10852(class_2561.method_43470(" "));
		}
		if (folder) {
			// A file with no parent links to itself.
			File dir = file.getParentFile() == null ? file : file.getParentFile();
			line = line.method_10852(class_2561.method_43470("[Folder]")
				.method_27694(style -> style.method_10977(class_124.field_1054).method_30938(true)
					.method_10958(new class_2558.class_10607(dir))));
		}
		client.field_1705.method_1743().method_1812(line);
	}
}
