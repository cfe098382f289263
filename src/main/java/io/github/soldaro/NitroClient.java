/*
 * Wires the mod into the game at startup and then drives it on every client tick.
 * onInitializeClient loads the config first, starts the modules and registers the key bindings
 * before their saved codes are applied. It then registers the payload type and the tick, HUD,
 * join, disconnect and inventory-screen hooks. tick runs the enabled, unblocked tickable modules
 * and the shared per-tick updates. It then reads the key bindings to open the module screen or to
 * send chat lines and commands.
 */
package io.github.soldaro;

import io.github.soldaro.client.NitroClientDirectory;
import io.github.soldaro.client.NitroHelloPayload;
import io.github.soldaro.config.NitroConfig;
import io.github.soldaro.module.NitroKeys;
import io.github.soldaro.module.NitroModule;
import io.github.soldaro.module.NitroModules;
import io.github.soldaro.module.TickableModule;
import io.github.soldaro.module.impl.FreelookModule;
import io.github.soldaro.module.impl.HitColour;
import io.github.soldaro.module.impl.HypixelUtil;
import io.github.soldaro.module.impl.OverlayFx;
import io.github.soldaro.module.impl.TaplookModule;
import io.github.soldaro.module.impl.ZoomModule;
import io.github.soldaro.ui.NitroLogoRenderer;
import io.github.soldaro.ui.NitroMenus;
import io.github.soldaro.ui.clickgui.ClickGuiScreen;

import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_490;
import net.minecraft.class_634;

/** The client entrypoint: config, modules, keys, payload type and the game hooks. */
public final class NitroClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // load replaces NitroConfig.INSTANCE, so everything after this line reads the file's
        // values instead of the defaults.
        NitroConfig.load();
        NitroModules.init();
        // Every binding is registered with the same helper before the applyKeyFromConfig calls
        // below set any saved key code on it.
        for (class_304 key : List.of(NitroKeys.OPEN_MODULES, NitroKeys.QUICKPLAY, NitroKeys.CHAT_GG, NitroKeys.CHAT_GL,
                NitroKeys.CHAT_HUB, FreelookModule.KEY, TaplookModule.KEY, ZoomModule.KEY, ZoomModule.IN_KEY, ZoomModule.OUT_KEY)) {
            KeyBindingHelper.registerKeyBinding(key);
        }
        NitroKeys.applyKeyFromConfig();
        FreelookModule.applyKeyFromConfig();
        TaplookModule.applyKeyFromConfig();
        ZoomModule.applyKeyFromConfig();
        // Registering the client-to-server type here is what lets the JOIN hook's canSend check
        // and send use NitroHelloPayload.
        PayloadTypeRegistry.playC2S().register(NitroHelloPayload.ID, NitroHelloPayload.CODEC);
        ClientTickEvents.END_CLIENT_TICK.register(NitroClient::tick);
        // The module HUD draws first and OverlayFx.draw after it, so the overlay's output lies
        // over the module elements.
        HudRenderCallback.EVENT.register((context, tickCounter) -> {
            NitroModules.hudRender(context, tickCounter);
            OverlayFx.draw(context, context.method_51421(), context.method_51443());
        });
        // Servers that take the hello channel learn that this player runs Nitro.
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            // field_1724 is checked for null before method_5667 is called on it, and canSend is
            // false when the server has not taken the channel, so then nothing is sent.
            if (client.field_1724 != null && ClientPlayNetworking.canSend(NitroHelloPayload.ID)) {
                ClientPlayNetworking.send(new NitroHelloPayload(client.field_1724.method_5667()));
            }
        });
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            NitroClientDirectory.stop();
            // The offered game belongs to the server just left.
            HypixelUtil.forget();
        });
        // The logo sits above the inventory panel, drawn after the screen so nothing covers it.
        ScreenEvents.AFTER_INIT.register((client, screen, width, height) -> {
            // Only class_490 screens get the afterRender hook, and Fabric attaches it to that one
            // screen instance.
            if (!(screen instanceof class_490)) return;
            ScreenEvents.afterRender(screen).register((s, context, mouseX, mouseY, delta) -> {
                // The logo is 24 wide, so x is half the width minus 12: a field_22789 of 320 gives
                // x 148 at y 8. The setting is read every frame, so toggling it shows at once.
                if (NitroConfig.INSTANCE.logoInInventory) NitroLogoRenderer.drawLogo(context, s.field_22789 / 2 - 12, 8, 24);
            });
        });
    }

    private static void tick(class_310 client) {
        // Only modules from gameplayModules are considered, and each must also be a TickableModule
        // to receive onClientTick.
        for (NitroModule module : NitroModules.gameplayModules()) {
            // A module this server blocks does not tick, as FlagModule.on treats flag modules.
            if (module.isEnabled() && !module.isBlocked() && module instanceof TickableModule tickable) tickable.onClientTick();
        }
        // These shared updates are called on every tick, whether or not any module is enabled.
        OverlayFx.tick();
        HitColour.tick();
        NitroClientDirectory.tick(client);
        NitroMenus.tick(client);
        // Polled every tick, so a press a screen used never lingers to swallow a later one.
        boolean consumed = NitroKeys.pollConsumedOpen();
        // The loop calls method_1436 until it is false, so open is true if it returned true at
        // least once, and several true results in one tick open a single screen.
        boolean open = false;
        while (NitroKeys.OPEN_MODULES.method_1436()) open = true;
        // ClickGuiScreen gets the current screen field_1755, and nothing opens when
        // pollConsumedOpen reported true.
        if (open && !consumed) client.method_1507(new ClickGuiScreen(client.field_1755));
        // When method_1562 returns null nothing is sent, but each loop below still runs until
        // method_1436 is false. gg and gl go through method_45729, while hub and the quickplay
        // command go through method_45730.
        class_634 network = client.method_1562();
        while (NitroKeys.CHAT_GG.method_1436()) if (network != null) network.method_45729("gg");
        while (NitroKeys.CHAT_GL.method_1436()) if (network != null) network.method_45729("gl");
        while (NitroKeys.CHAT_HUB.method_1436()) if (network != null) network.method_45730("hub");
        while (NitroKeys.QUICKPLAY.method_1436()) {
            // playCommand is called twice, and a null result sends nothing for that press.
            if (network != null && HypixelUtil.playCommand() != null) network.method_45730(HypixelUtil.playCommand());
        }
    }
}
