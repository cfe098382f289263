/*
 * Walks the pause, title, server list and inventory screens by clicking widgets at their centres,
 * checking which screen each click opens and what ESC returns to. Saved choices are checked in
 * nitroclient.json itself, not only in NitroConfig.INSTANCE. restore() runs after each test and
 * puts back the client flags and config fields these tests change. The helpers find widgets by
 * shown label, read booleans from the saved file, and scan a rendered frame for the logo texture.
 */
package io.github.soldaro;

import static io.github.soldaro.TestGame.texts;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_ESCAPE;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_RIGHT_SHIFT;

import com.google.gson.JsonParser;
import io.github.soldaro.config.NitroConfig;
import io.github.soldaro.hud.HudEditorState;
import io.github.soldaro.module.ModuleSettings;
import io.github.soldaro.module.NitroModules;
import io.github.soldaro.ui.IngameServerListScreen;
import io.github.soldaro.ui.NitroMenus;
import io.github.soldaro.ui.NitroPauseScreen;
import io.github.soldaro.ui.NitroTitleScreen;
import io.github.soldaro.ui.clickgui.ClickGuiScreen;
import java.nio.file.Files;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_410;
import net.minecraft.class_424;
import net.minecraft.class_429;
import net.minecraft.class_433;
import net.minecraft.class_436;
import net.minecraft.class_437;
import net.minecraft.class_442;
import net.minecraft.class_490;
import net.minecraft.class_500;
import net.minecraft.class_526;
import net.minecraft.class_638;
import net.minecraft.class_642;
import net.minecraft.class_6880;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class MenusTest {
    @AfterEach
    void restore() {
        // Resets the shared flags and config fields, then saves, so the file that saved() reads
        // starts each test with these values.
        class_310 client = TestGame.client();
        client.singleplayer = false;
        client.focused = true;
        NitroConfig.INSTANCE.fancyMainMenu = true;
        NitroConfig.INSTANCE.logoInInventory = true;
        NitroConfig.INSTANCE.pauseOverlaysWhenUnfocused = false;
        NitroConfig.save();
    }

    /** Clicks the middle of the open screen's widget with that label (a text or a translation key). */
    private static void click(class_310 client, String label) {
        // Matching against method_43471(label).getString() lets callers pass either a translation
        // key or the plain shown text.
        String text = class_2561.method_43471(label).getString();
        class_339 widget = client.field_1755.method_25396().stream()
                .filter(c -> c instanceof class_339 w && w.method_25369().getString().equals(text))
                .map(c -> (class_339) c).findFirst().orElseThrow(() -> new AssertionError("no " + label));
        // Clicks at the widget centre with button 0; halving in double keeps the exact middle for
        // odd sizes.
        client.click(widget.method_46426() + widget.method_25368() / 2.0, widget.method_46427() + widget.method_25364() / 2.0, 0);
    }

    private static boolean saved(String key) throws Exception {
        // Reads the file and not NitroConfig.INSTANCE, so this checks what was actually written.
        String json = Files.readString(FabricLoader.getInstance().getConfigDir().resolve("nitroclient.json"));
        return JsonParser.parseString(json).getAsJsonObject().get(key).getAsBoolean();
    }

    private static boolean drawsLogo(class_310 client) {
        // Renders a frame and looks for the logo texture id among the textures drawn.
        return client.renderFrame().textures().stream().anyMatch(t -> t.id().toString().equals("nitroclient:textures/gui/logo.png"));
    }

    /** Clicks a button, checks which screen it opened, then ESC goes back. */
    private static class_437 reach(class_310 client, String label, Class<? extends class_437> type) {
        // Keeps the current screen so ESC can be checked to return to that same object, not just
        // to a screen of the same type.
        class_437 from = client.field_1755;
        click(client, label);
        class_437 opened = assertInstanceOf(type, client.field_1755, label);
        client.pressKey(GLFW_KEY_ESCAPE);
        assertSame(from, client.field_1755, label);
        return opened;
    }

    /** ESC in a world opens the Nitro pause menu; each button reaches its screen. */
    @Test
    void pauseMenuButtonsReachTheirScreens() {
        class_310 client = TestGame.inWorld();
        // Without singleplayer, the pause screen shows no menu.shareToLan button.
        client.pressKey(GLFW_KEY_ESCAPE);
        assertFalse(client.field_1755.method_25396().stream()
                .anyMatch(c -> ((class_339) c).method_25369().getString().equals(class_2561.method_43471("menu.shareToLan").getString())));
        // The screen is closed before singleplayer is turned on, so the next ESC builds a new
        // pause screen.
        client.method_1507(null);
        client.singleplayer = true;
        client.pressKey(GLFW_KEY_ESCAPE);
        assertInstanceOf(NitroPauseScreen.class, client.field_1755);
        // reach presses ESC after each click, so every button is clicked from the pause screen.
        reach(client, "MODS", ClickGuiScreen.class);
        reach(client, "Servers", IngameServerListScreen.class);
        reach(client, "Options", class_429.class);
        reach(client, "menu.shareToLan", class_436.class);
        // HUD opens the Mods menu with the HUD editor active, and ESC goes back to the pause
        // screen.
        click(client, "HUD");
        assertInstanceOf(ClickGuiScreen.class, client.field_1755);
        assertTrue(HudEditorState.active);
        client.pressKey(GLFW_KEY_ESCAPE);
        assertInstanceOf(NitroPauseScreen.class, client.field_1755);
        // The Mods key on the menu opens the Mods menu once, over the pause menu.
        client.pressKey(GLFW_KEY_RIGHT_SHIFT);
        client.tick();
        client.releaseKey(GLFW_KEY_RIGHT_SHIFT);
        assertInstanceOf(ClickGuiScreen.class, client.field_1755);
        client.pressKey(GLFW_KEY_ESCAPE);
        // Return to game leaves no screen open.
        click(client, "menu.returnToGame");
        assertNull(client.field_1755);
    }

    /** With the confirm_disconnect tweak Disconnect asks first; "no" comes back, "yes" leaves. */
    @Test
    void disconnectAsksFirstWithTheTweak() {
        class_310 client = TestGame.inWorld();
        NitroModules.setEnabled("tweaks", true);
        ModuleSettings.setBool("tweaks", "confirm_disconnect", true);
        client.pressKey(GLFW_KEY_ESCAPE);
        class_437 pause = client.field_1755;
        click(client, "menu.disconnect");
        // With the tweak on, Disconnect opens a class_410 prompt instead of leaving.
        assertInstanceOf(class_410.class, client.field_1755);
        click(client, "gui.no");
        // No returns to the very same pause screen, and the world is still being played.
        assertSame(pause, client.field_1755);
        assertTrue(NitroMenus.isPlayingWorld(client));
        click(client, "menu.disconnect");
        click(client, "gui.yes");
        // Yes clears field_1687 and lands on class_442.
        assertNull(client.field_1687);
        assertInstanceOf(class_442.class, client.field_1755);
        client.tick();
    }

    /** Each pause menu's icon switches to the other one and saves the choice. */
    @Test
    void uiIconsSwitchPauseMenus() throws Exception {
        class_310 client = TestGame.inWorld();
        client.pressKey(GLFW_KEY_ESCAPE);
        // The Minecraft UI icon writes fancyMainMenu as false at once and swaps in class_433.
        click(client, "Minecraft UI");
        assertFalse(saved("fancyMainMenu"));
        assertInstanceOf(class_433.class, client.field_1755);
        // With Nitro UI off ESC shows the game menu, which offers Nitro UI back.
        client.method_1507(null);
        client.pressKey(GLFW_KEY_ESCAPE);
        // Compares the exact class, so a subclass of class_433 would fail here.
        assertEquals(class_433.class, client.field_1755.getClass());
        // Use Nitro UI saves fancyMainMenu as true and brings NitroPauseScreen back.
        click(client, "Use Nitro UI");
        assertTrue(saved("fancyMainMenu"));
        assertInstanceOf(NitroPauseScreen.class, client.field_1755);
    }

    /** Back from Multiplayer lands on NitroTitleScreen, whose buttons reach the game's screens. */
    @Test
    void titleAndServerLists() {
        class_310 client = TestGame.client();
        // Multiplayer opened from class_442 and left with ESC lands on NitroTitleScreen rather
        // than class_442.
        client.leaveWorld();
        client.method_1507(new class_442());
        click(client, "menu.multiplayer");
        client.pressKey(GLFW_KEY_ESCAPE);
        assertInstanceOf(NitroTitleScreen.class, client.field_1755);
        reach(client, "menu.multiplayer", class_500.class);
        reach(client, "menu.singleplayer", class_526.class);
        reach(client, "menu.options", class_429.class);
        // Quit clears running; it is set back so the shared client keeps running for the next
        // steps.
        click(client, "menu.quit");
        assertFalse(client.running);
        client.running = true;
        // The title screen's Minecraft UI icon turns fancyMainMenu off and shows class_442.
        click(client, "Minecraft UI");
        assertFalse(NitroConfig.INSTANCE.fancyMainMenu);
        assertInstanceOf(class_442.class, client.field_1755);
    }

    /** Joining from the in-game list leaves the world first; no pause while leaving. */
    @Test
    void joiningFromTheWorldLeavesItFirst() {
        class_310 client = TestGame.inWorld();
        // Singleplayer, so ESC pauses the game: field_1734 is true after a tick.
        client.singleplayer = true;
        class_638 world = client.field_1687;
        client.pressKey(GLFW_KEY_ESCAPE);
        client.tick();
        assertTrue(client.field_1734);
        // Joining a server from the in-world list disconnects the world with reason field_61021,
        // clears field_1687 and shows class_424.
        click(client, "Servers");
        ((class_500) client.field_1755).method_2548(new class_642("Other", "play.example.net"));
        assertEquals(class_638.field_61021, world.disconnectReason);
        assertNull(client.field_1687);
        assertInstanceOf(class_424.class, client.field_1755);
        // While leaving neither screens nor the game pause.
        assertTrue(NitroMenus.isLeavingWorld());
        assertFalse(new class_429(null, client.field_1690).method_25421());
        // Checks the Minecraft.getInstance() path too: with a plain Screen open, isPaused() is
        // false during the leave.
        Minecraft game = Minecraft.getInstance();
        Screen before = game.screen;
        game.screen = new Screen(Component.literal("Options"));
        assertFalse(game.isPaused());
        // The leave ends on the first tick without a world.
        client.tick();
        assertFalse(NitroMenus.isLeavingWorld());
        // Once the leave ends, the same open screen pauses the game.
        assertTrue(game.isPaused());
        // Puts the previous screen back on the shared instance.
        game.screen = before;
    }

    /** The inventory screen shows the logo only while the setting is on. */
    @Test
    void inventoryLogoFollowsSetting() {
        class_310 client = TestGame.inWorld();
        client.method_1507(new class_490(client.field_1724));
        // drawsLogo renders a new frame, so changing the flag takes effect without reopening the
        // screen.
        assertTrue(drawsLogo(client));
        NitroConfig.INSTANCE.logoInInventory = false;
        assertFalse(drawsLogo(client));
    }

    /** HUD elements are not drawn while the window is unfocused, if asked. */
    @Test
    void overlaysPauseWhenUnfocused() {
        class_310 client = TestGame.inWorld();
        client.field_1724.effects.add(new class_1293(new class_6880<>(new class_1291(class_2561.method_43470("Speed"))), 1250));
        NitroModules.setEnabled("timers", true);
        // Losing focus alone still draws the timer; only with pauseOverlaysWhenUnfocused on does
        // it vanish, and focus brings it back.
        client.focused = false;
        assertTrue(texts(client).contains("Speed  1:02"));
        NitroConfig.INSTANCE.pauseOverlaysWhenUnfocused = true;
        assertFalse(texts(client).contains("Speed  1:02"));
        client.focused = true;
        assertTrue(texts(client).contains("Speed  1:02"));
    }
}
