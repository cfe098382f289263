/*
 * Opens the Mods menu in a test world with the Mods key and drives it by clicks at offsets inside
 * widgets. Each test then checks module state, the saved config, the HUD layout store or the texts
 * and pixels of a rendered frame. Every test sets client through open() or TestGame.inWorld(), and
 * reset() uses it afterwards to clear the server, close screens and start from a fresh saved
 * NitroConfig with the bindings applied again. The helpers find widgets among the open screen's
 * children by type or by shown label.
 */
package io.github.soldaro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_DELETE;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_ESCAPE;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_M;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_RIGHT_SHIFT;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_V;

import io.github.soldaro.config.NitroConfig;
import io.github.soldaro.hud.HudEditorState;
import io.github.soldaro.hud.HudLayoutStore;
import io.github.soldaro.module.ModuleSettings;
import io.github.soldaro.module.NitroKeys;
import io.github.soldaro.module.NitroModules;
import io.github.soldaro.module.impl.CrosshairHud;
import io.github.soldaro.module.impl.ZoomModule;
import io.github.soldaro.server.BlockedModuleScreen;
import io.github.soldaro.ui.clickgui.ClickGuiScreen;
import io.github.soldaro.ui.clickgui.ConfigOptionRow;
import io.github.soldaro.ui.clickgui.CrosshairEditorWidget;
import io.github.soldaro.ui.clickgui.CycleOptionRow;
import io.github.soldaro.ui.clickgui.KeyBindOptionRow;
import io.github.soldaro.ui.clickgui.ModGridCard;
import io.github.soldaro.ui.clickgui.SliderOptionRow;
import io.github.soldaro.util.Lcch;
import io.github.soldaro.util.PixelMatrix;
import java.util.List;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_5498;
import net.minecraft.class_642;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The Mods menu as the Mods key opens it, driven by clicks at the widgets' positions. */
class ModsMenuTest {
    /**
     * Translated once when the class loads; compared against widget labels.
     */
    private static final String DONE = class_2561.method_43471("gui.done").getString();
    /**
     * Assigned at the start of every test and read by reset(), so a test that never sets it would
     * make reset() fail.
     */
    private class_310 client;

    @AfterEach
    void reset() {
        client.server = null;
        client.method_1507(null);
        // Fresh config first, then save, then reapply the bindings, since NitroKeys and ZoomModule
        // read their keys from the config.
        NitroConfig.INSTANCE = new NitroConfig();
        NitroConfig.save();
        NitroKeys.applyKeyFromConfig();
        ZoomModule.applyKeyFromConfig();
    }

    private ClickGuiScreen open() {
        client = TestGame.inWorld();
        modsKey();
        return (ClickGuiScreen) client.field_1755;
    }

    private void modsKey() {
        // The key is pressed and released before the tick. The key toggles, so two calls open then
        // close the menu.
        client.pressKey(GLFW_KEY_RIGHT_SHIFT);
        client.releaseKey(GLFW_KEY_RIGHT_SHIFT);
        client.tick();
    }

    private <T> List<T> all(Class<T> type) {
        // Children of the open screen that are of the given type, in the screen's order.
        return client.field_1755.method_25396().stream().filter(type::isInstance).map(type::cast).toList();
    }

    private class_339 widget(String label) {
        // Returns the first widget whose shown text equals label and throws when none matches.
        return all(class_339.class).stream().filter(w -> w.method_25369().getString().equals(label)).findFirst().orElseThrow();
    }

    private void click(class_339 w, int dx, int dy, int button) {
        // Sends both press and release at the same point, offset from the widget's top left, so
        // each click is complete.
        client.click(w.method_46426() + dx, w.method_46427() + dy, button);
        client.release(w.method_46426() + dx, w.method_46427() + dy, button);
    }

    private void click(String label) {
        class_339 w = widget(label);
        click(w, w.method_25368() / 2, w.method_25364() / 2, 0);
    }

    /** Cards are 108 × 88: the gear sits top right, the heart bottom right. */
    private void gear(String module) {
        // 98, 10 lands near the top right corner of a 108 wide card.
        click(widget(module), 98, 10, 0);
    }

    private void search(String text) {
        // Sets the search box text directly, without typing into it.
        all(class_342.class).get(0).method_1852(text);
    }

    private List<String> cards() {
        // Card labels in grid order; only the cards the current pill and search keep are children
        // of the screen.
        return all(ModGridCard.class).stream().map(c -> c.method_25369().getString()).toList();
    }

    private List<class_332.DrawnText> frame() {
        return client.renderFrame().texts();
    }

    private List<String> texts() {
        return frame().stream().map(class_332.DrawnText::text).toList();
    }

    /** Grid, filters, search, toggle, favourite, gear, stepping back, wheel. */
    @Test
    void modsMenu() {
        ClickGuiScreen menu = open();
        assertTrue(texts().containsAll(List.of("Home", "All", "Favorites", "HUD", "Utility", "Freelook")));
        // The All pill shows all 22 cards.
        assertEquals(22, cards().size());
        click("HUD");
        // The HUD pill leaves these six cards, in this order.
        assertEquals(List.of("Crosshair", "Durability Warning", "Timers", "Combo Counter", "Scoreboard", "Boss Bar"), cards());
        click("All");
        // Clicking inside the search box focuses it, so the typed text reaches it.
        click(all(class_342.class).get(0), 4, 4, 0);
        client.type("zoom");
        assertEquals("zoom", all(class_342.class).get(0).method_1882());
        assertEquals(List.of("Zoom"), cards());
        // 54, 44 is the middle of a 108 × 88 card; a left click there toggles the module.
        click(widget("Zoom"), 54, 44, 0);
        assertTrue(NitroModules.get("zoom").isEnabled());
        // 100, 80 hits the heart at the bottom right; favouring is saved, so a reload of the
        // config still contains zoom.
        click(widget("Zoom"), 100, 80, 0);
        NitroConfig.load();
        assertTrue(NitroConfig.INSTANCE.favoriteMods.contains("zoom"));
        // The search is cleared so only the Favorites pill narrows the grid.
        search("");
        click("Favorites");
        assertEquals(List.of("Zoom"), cards());

        // The gear opens the module page; ESC then returns to the same menu with the Favorites
        // filter still applied.
        gear("Zoom");
        assertTrue(texts().containsAll(List.of("Zoom", "Enabled", "Zoom key")));
        client.pressKey(GLFW_KEY_ESCAPE);
        assertSame(menu, client.field_1755);
        assertEquals(List.of("Zoom"), cards());
        // Right button on the card, then Done, leaves no screen open.
        click(widget("Zoom"), 54, 44, 1);
        click(DONE);
        assertNull(client.field_1755);

        modsKey();
        // Close shuts the menu, and two presses of the Mods key open and close it again.
        click("Close");
        assertNull(client.field_1755);
        modsKey();
        modsKey();
        assertNull(client.field_1755);
        modsKey();
        class_339 first = all(ModGridCard.class).get(0);
        int y = first.method_46427();
        // One notch down moves the first card up by at most one 96 px row, that is an 88 px card
        // plus its 8 px gap; the frame lets the scroll be applied.
        client.scroll(-1);
        client.renderFrame();
        assertTrue(first.method_46427() < y && first.method_46427() >= y - 96);
    }

    /** Module pages; every row saves and the module reads it back. */
    @Test
    void modulePages() {
        ClickGuiScreen menu = open();
        gear("Combo Counter");
        // On the Combo Counter page, Enabled turns the module on and Background turns off the
        // layout's background.
        click("Enabled");
        assertTrue(NitroModules.get("combo").isEnabled());
        click("Background");
        assertFalse(HudLayoutStore.get("combo").background);
        class_339 scale = widget("Scale");
        // The scale track fills the row's rightmost 84 px; a click 20 px into it gives a scale of
        // 1.1.
        click(scale, scale.method_25368() - 84 + 20, 11, 0);
        assertEquals(1.1f, HudLayoutStore.get("combo").scale, 1e-4);
        // ← goes back to the grid before the next card's gear.
        click("←");

        gear("Zoom");
        // Zoom key waits for the next press and binds it, here right shift.
        click("Zoom key");
        client.pressKey(GLFW_KEY_RIGHT_SHIFT);
        assertEquals(GLFW_KEY_RIGHT_SHIFT, ZoomModule.KEY.boundKey().code());
        // ESC while Zoom in is waiting stores 0 and keeps the menu open instead of closing it.
        click("Zoom in");
        client.pressKey(GLFW_KEY_ESCAPE);
        assertEquals(0, NitroConfig.INSTANCE.zoomInKey);
        assertSame(menu, client.field_1755);
        click("Zoom out");
        // Delete stores -1 for Zoom out.
        client.pressKey(GLFW_KEY_DELETE);
        assertEquals(-1, NitroConfig.INSTANCE.zoomOutKey);
        click("←");

        gear("Crosshair");
        click("Enabled");
        CrosshairEditorWidget editor = all(CrosshairEditorWidget.class).get(0);
        // The pattern grid is 15 cells of 8 px centred in the editor; the +2 and the y of 6 land
        // on cell (0, 0).
        int gx = (editor.method_25368() - 15 * 8) / 2 + 2;
        // A left click sets the cell and a right click clears it.
        click(editor, gx, 6, 0);
        assertTrue(CrosshairHud.pixels().get(0, 0));
        click(editor, gx, 6, 1);
        assertFalse(CrosshairHud.pixels().get(0, 0));
        click("Copy shape");
        // Copy puts a string starting LCCH- into field_1774.
        String copied = client.field_1774.method_1460();
        assertTrue(copied.startsWith("LCCH-"));
        // Clear leaves an empty 15-cell pattern, and Paste restores exactly the copied string.
        click("Clear shape");
        PixelMatrix empty = new PixelMatrix(15);
        assertEquals(Lcch.stringify(empty), Lcch.stringify(CrosshairHud.pixels()));
        click("Paste shape");
        assertEquals(copied, Lcch.stringify(CrosshairHud.pixels()));
        class_339 style = widget("Style");
        // Two clicks near the right end of Style step twice from plus to square, which fills (4,
        // 4) but not (7, 7).
        click(style, style.method_25368() - 6, 11, 0);
        click(style, style.method_25368() - 6, 11, 0);
        assertEquals("square", ModuleSettings.choice("crosshair", "style", "plus"));
        assertTrue(CrosshairHud.pixels().get(4, 4) && !CrosshairHud.pixels().get(7, 7));
        // With Custom crosshair off, replaceVanilla returns false.
        click("Custom crosshair");
        assertFalse(CrosshairHud.replaceVanilla(new class_332(10, 10)));
    }

    /** The nitroclient card's ten rows, each saved; Button clicks silences the menu buttons. */
    @Test
    void clientSettingsPage() {
        open();
        gear("Nitro Client");
        List<ConfigOptionRow> rows = all(ConfigOptionRow.class);
        // Nine toggle rows; the key row is counted separately below.
        assertEquals(9, rows.size());
        // Clicking each toggle once flips every flag: the eight listed end false and
        // pauseOverlaysWhenUnfocused ends true.
        rows.forEach(row -> click(row, 10, 10, 0));
        // The Mods menu key row binds M both in the saved config and on NitroKeys.OPEN_MODULES.
        click("Mods menu key");
        client.pressKey(GLFW_KEY_M);
        NitroConfig.load();
        NitroConfig c = NitroConfig.INSTANCE;
        assertFalse(c.fancyMainMenu || c.menuOpenAnimation || c.hudSnapGrid || c.broadcastOnline || c.onlineIndicator
                || c.logoInInventory || c.buttonClicks || c.smoothScrolling);
        assertTrue(c.pauseOverlaysWhenUnfocused);
        assertEquals(GLFW_KEY_M, c.modsKey);
        assertEquals(GLFW_KEY_M, NitroKeys.OPEN_MODULES.boundKey().code());
        assertEquals(1, all(KeyBindOptionRow.class).size());
        List<String> played = client.method_1483().played;
        // With buttonClicks off, ← plays no sound.
        played.clear();
        click("←");
        assertTrue(played.isEmpty());
        // Turned back on, the same ← plays ui.button.click once.
        c.buttonClicks = true;
        gear("Nitro Client");
        played.clear();
        click("←");
        assertEquals(List.of("ui.button.click"), played);
    }

    /** The HUD editor from Edit HUD: live HUD, drag with snap, wheel, toolbar, Reset, Presets, Done. */
    @Test
    void hudEditor() {
        open();
        NitroModules.setEnabled("combo", true);
        NitroModules.setEnabled("timers", true);
        click("Edit HUD");
        assertTrue(HudEditorState.active);
        // The editor draws the live HUD text, a sample timer row and the drag hint.
        assertTrue(texts().containsAll(List.of("No Combo", "Oven  00:12", "Drag an element")));
        // Pressing on the combo element at 8, 44 and dragging to 100, 103 leaves it at 96, 96 once
        // snapping has applied.
        client.click(8, 44, 0);
        client.drag(100, 103, 0);
        client.release(100, 103, 0);
        assertEquals(List.of(96, 96), List.of(HudLayoutStore.get("combo").x, HudLayoutStore.get("combo").y));
        // Dragged past the edge, the element stays on screen.
        client.click(100, 103, 0);
        client.drag(5000, -50, 0);
        client.release(5000, -50, 0);
        // Dragged far right and above the top, the element is clamped so its right edge meets x
        // 854 and its top meets 0.
        assertEquals(List.of(854 - 58, 0), List.of(HudLayoutStore.get("combo").x, HudLayoutStore.get("combo").y));
        // A wheel notch raises the scale to 1.1, which the toolbar text shows.
        client.scroll(1);
        class_332.DrawnText plus = frame().stream().filter(t -> t.text().equals("+")).findFirst().orElseThrow();
        assertTrue(texts().contains("combo  1.1x"));
        // The + button adds another 0.1.
        client.click(plus.x() + 2, plus.y() + 2, 0);
        assertEquals(1.2f, HudLayoutStore.get("combo").scale, 1e-4);
        // Twenty more notches stop at 3.0, the upper limit.
        for (int i = 0; i < 20; i++) client.scroll(1);
        assertEquals(3.0f, HudLayoutStore.get("combo").scale);
        // Reset puts combo back at y 40.
        click("Reset");
        assertEquals(40, HudLayoutStore.get("combo").y);
        // Only what the last frame drew can be grabbed.
        texts();
        NitroModules.setEnabled("combo", false);
        texts();
        // With combo disabled and a frame drawn, the same press grabs nothing.
        client.click(8, 44, 0);
        assertNull(HudEditorState.draggingId);
        client.release(8, 44, 0);
        NitroModules.setEnabled("combo", true);
        // Presets, then Right column, moves combo past x 700.
        click("Presets");
        class_332.DrawnText right = frame().stream().filter(t -> t.text().equals("Right column")).findFirst().orElseThrow();
        client.click(right.x() + 2, right.y() + 2, 0);
        assertTrue(HudLayoutStore.get("combo").x > 700);
        // The right column leaves Done free.
        texts();
        // Done leaves the editor and brings back the full grid of 22.
        click(DONE);
        assertFalse(HudEditorState.active);
        assertEquals(22, cards().size());
    }

    /** On Hypixel freelook is drawn blocked, cannot be toggled, and its card opens the notice. */
    @Test
    void blockedModule() {
        ClickGuiScreen menu = open();
        // The server is set after opening; the card's bottom strip is then drawn in 0xFF8B1A1A at
        // 54, 82.
        client.server = new class_642("Hypixel", "mc.hypixel.net");
        class_339 card = widget("Freelook");
        assertEquals(0xFF8B1A1A, client.renderFrame().image().getRGB(card.method_46426() + 54, card.method_46427() + 82));
        // A click on a blocked card opens BlockedModuleScreen instead of toggling the module.
        click(card, 54, 44, 0);
        assertInstanceOf(BlockedModuleScreen.class, client.field_1755);
        assertTrue(texts().contains("Freelook cannot be used on mc.hypixel.net"));
        // setEnabled(false) has no effect here: freelook stays enabled on this server.
        NitroModules.setEnabled("freelook", false);
        assertTrue(NitroModules.get("freelook").isEnabled());
        click("Back");
        assertSame(menu, client.field_1755);
        // On that server, holding the freelook key does nothing.
        client.method_1507(null);
        // Holding V leaves the perspective at field_26664.
        client.pressKey(GLFW_KEY_V);
        client.tick();
        client.releaseKey(GLFW_KEY_V);
        assertEquals(class_5498.field_26664, client.field_1690.method_31044());
    }

    /** Search is trimmed and case-blind on name and description, the id as typed; the pill filters first. */
    @Test
    void searchAndFilterRules() {
        open();
        // Leading and trailing spaces are trimmed and case is ignored.
        search("  TIMERS ");
        assertEquals(List.of("Timers"), cards());
        // This matches description text; three modules contain it.
        search("hold a key");
        assertEquals(List.of("Freelook", "Taplook", "Zoom"), cards());
        // The id is matched as typed, underscore included.
        search("chunk_animator");
        assertEquals(List.of("Chunk Animator"), cards());
        // Under the HUD pill only HUD modules are searched, so zoom finds nothing.
        click("HUD");
        search("warn");
        assertEquals(List.of("Durability Warning"), cards());
        search("zoom");
        assertTrue(cards().isEmpty());
    }

    /** The wheel stops at the last row; rows leaving the card band are hidden, clipped and not clickable. */
    @Test
    void scrollClampsAndClipsRows() {
        open();
        // Smooth scrolling is off so one notch moves at once, without frames.
        NitroConfig.INSTANCE.smoothScrolling = false;
        ModGridCard first = all(ModGridCard.class).get(0);
        client.scroll(-1);
        // One notch scrolls one 96 px row: the first card goes from y 122 to 26, is hidden and
        // ignores a click.
        assertEquals(122 - 96, first.method_46427());
        assertFalse(first.field_22764);
        click(first, 54, 44, 0);
        assertFalse(NitroModules.get("nitroclient").isEnabled());
        // 5 rows of 96 px in a 310 px view scroll by 170 at most.
        client.scroll(-5);
        client.scroll(-1);
        // 5 × 96 = 480 minus the 310 px view gives 170, so six notches stop at 122 - 170 = -48.
        assertEquals(122 - 170, first.method_46427());
        List<String> drawn = texts();
        // Timers has scrolled out of the band and is not drawn, while Motion Blur is.
        assertFalse(drawn.contains("Timers"));
        assertTrue(drawn.contains("Motion Blur"));
    }

    @Test
    void sliderSnapsInsideItsRange() {
        client = TestGame.inWorld();
        double[] v = {0};
        // The 80 px track ends 4 px before the row's right edge: x 100 to 180 here.
        SliderOptionRow row = new SliderOptionRow(0, 0, 184, class_2561.method_43470("S"), "", () -> v[0], x -> v[0] = x, 0, 10, 0.5);
        // x 130 is 30 of the 80 px track: 37.5% of 0 to 10 is 3.75, which snaps to 4.0 on a 0.5
        // step.
        row.method_25402(new class_11909(130, 10, 0), false);
        assertEquals(4.0, v[0]);
        // A drag far past the track clamps to the maximum, 10.
        row.method_25403(new class_11909(500, 10, 0), 0, 0);
        assertEquals(10.0, v[0]);
        // With a 0.4 step the last step below 1 is 0.8, yet the track end still gives the range
        // end, 1.0.
        row = new SliderOptionRow(0, 0, 184, class_2561.method_43470("S"), "", () -> v[0], x -> v[0] = x, 0, 1, 0.4);
        row.method_25402(new class_11909(180, 10, 0), false);
        assertEquals(1.0, v[0]);
    }

    @Test
    void cycleWrapsBothWays() {
        client = TestGame.inWorld();
        String[] v = {"a"};
        CycleOptionRow row = new CycleOptionRow(0, 0, 200, class_2561.method_43470("C"), "", new String[]{"a", "b", "c"}, () -> v[0], x -> v[0] = x);
        // x 195, near the right edge of the 200 px row, steps forward.
        row.method_25402(new class_11909(195, 10, 0), false);
        assertEquals("b", v[0]);
        // Button 1 at the same spot steps back.
        row.method_25402(new class_11909(195, 10, 1), false);
        assertEquals("a", v[0]);
        // x 155 steps back from a and wraps to c.
        row.method_25402(new class_11909(155, 10, 0), false);
        assertEquals("c", v[0]);
        // An unknown value is treated like a, so a forward step gives b.
        v[0] = "unknown";
        row.method_25402(new class_11909(195, 10, 0), false);
        assertEquals("b", v[0]);
    }
}
