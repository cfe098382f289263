/*
 * Switches the camera perspective while a key is held and restores the earlier one on release.
 * onClientTick polls the key each tick, calling start on press and stop on release, and onDisable
 * also calls stop. active and saved are static state shared by start and stop, so stop restores
 * only after a start. applyKeyFromConfig rebinds KEY to the configured key code.
 */
package io.github.soldaro.module.impl;

import io.github.soldaro.config.NitroConfig;
import io.github.soldaro.module.ModuleSettings;
import io.github.soldaro.module.NitroModule;
import io.github.soldaro.module.NitroModuleCategory;
import io.github.soldaro.module.TickableModule;

import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_5498;

import org.lwjgl.glfw.GLFW;

public final class TaplookModule extends NitroModule implements TickableModule {
	public static final class_304 KEY = new class_304("key.nitro.taplook",
		class_3675.class_307.field_1668, GLFW.GLFW_KEY_G, class_304.class_11900.field_62556);

	private static boolean active;
	/**
	 * Overwritten by every start before it is used.
	 */
	private static class_5498 saved = class_5498.field_26664;

	public TaplookModule() {
		super("taplook", "nitro.module.taplook.name", "nitro.module.taplook.desc", NitroModuleCategory.UTILITY);
	}

	public static int configuredKey() {
		int key = NitroConfig.INSTANCE.taplookKey;
		// Zero or negative config values fall back to G, the same default KEY uses.
		return key > 0 ? key : GLFW.GLFW_KEY_G;
	}

	public static void applyKeyFromConfig() {
		KEY.method_1422(class_3675.class_307.field_1668.method_1447(configuredKey()));
	}

	public static boolean isHoldKeyDown(class_310 client) {
		if (client == null || client.method_22683() == null || client.field_1755 != null) return false;
		// Polls the physical key every tick, so the effect lasts only while the key is held, and
		// not while a screen is open, where the key may be typed.
		return class_3675.method_15987(client.method_22683(), configuredKey());
	}

	@Override
	protected void onDisable() {
		stop(class_310.method_1551());
	}

	@Override
	public void onClientTick() {
		class_310 client = class_310.method_1551();
		// Losing the player, world or options ends the effect, restoring the saved perspective if
		// it is active.
		if (client == null || client.field_1724 == null || client.field_1687 == null || client.field_1690 == null) {
			stop(client);
			return;
		}
		if (isHoldKeyDown(client)) {
			// start runs only on the press transition; otherwise saved would capture the
			// already-switched perspective.
			if (!active) start(client);
		} else if (active) {
			stop(client);
		}
	}

	private static void start(class_310 client) {
		// Remembers the perspective from before the press so that stop can restore it.
		saved = client.field_1690.method_31044();
		String choice = ModuleSettings.choice("taplook", "perspective", "third_front");
		// Any unrecognised choice falls to the default branch, as does "third_front".
		client.field_1690.method_31043(switch (choice) {
			case "third_back" -> class_5498.field_26665;
			case "first" -> class_5498.field_26664;
			default -> class_5498.field_26666;
		});
		active = true;
	}

	private static void stop(class_310 client) {
		// Repeated stops do nothing, so saved is restored once per start.
		if (!active) return;
		active = false;
		if (client != null && client.field_1690 != null && saved != null) client.field_1690.method_31043(saved);
	}
}
