/*
 * Renders frames in a test world and checks three HUD replacements: the crosshair by sampling
 * pixels near the centre, the scoreboard sidebar by the texts drawn, and the boss overlay by
 * counting fills and texts in a fresh GuiGraphicsExtractor. Each step changes a setting and
 * renders again, so each assertion reflects only the settings in force at that moment.
 */
package io.github.soldaro;

import static io.github.soldaro.TestGame.texts;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.soldaro.module.ModuleSettings;
import io.github.soldaro.module.NitroModules;
import java.util.List;
import net.minecraft.class_2561;
import net.minecraft.class_266;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_5498;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.BossHealthOverlay;
import net.minecraft.network.chat.Component;
import org.junit.jupiter.api.Test;

class HudTest {
    /**
     * Renders a new frame on every call and samples the pixel dx to the right of its centre.
     */
    private static int centre(class_310 client, int dx) {
        class_332 frame = client.renderFrame();
        return frame.image().getRGB(frame.method_51421() / 2 + dx, frame.method_51443() / 2);
    }

    /** The pixel pattern replaces the vanilla crosshair; style, debug and third-person rules. */
    @Test
    void customCrosshairReplacesVanilla() {
        class_310 client = TestGame.inWorld();
        // Before the module is on, the centre pixel is plain white.
        assertEquals(0xFFFFFFFF, centre(client, 0));
        NitroModules.setEnabled("crosshair", true);
        ModuleSettings.setChoice("crosshair", "colour", "red");
        // Blending is off first, so the cell 3 px out is the plain colour before the outline is
        // added.
        ModuleSettings.setBool("crosshair", "blending", false);
        assertEquals(0xFFFF5555, centre(client, 0));
        assertEquals(0xFFFF5555, centre(client, 3));
        // With Outline on every cell keeps the colour; only the border around the pattern is dark.
        ModuleSettings.setBool("crosshair", "blending", true);
        assertEquals(0xFFFF5555, centre(client, 3));
        // At 5 px out the outline's dark border, 0xAA000000, appears.
        assertEquals(0xAA000000, centre(client, 5));

        // The dot style keeps only the centre cell, so 3 px out is fully transparent.
        io.github.soldaro.module.impl.CrosshairHud.applyStyle("dot");
        assertEquals(0xFFFF5555, centre(client, 0));
        assertEquals(0, centre(client, 3) >>> 24);

        // With shown set on method_53526() and the debug option off, nothing is drawn at the
        // centre.
        client.method_53526().shown = true;
        ModuleSettings.setBool("crosshair", "debug", false);
        assertEquals(0, centre(client, 0) >>> 24);
        client.method_53526().shown = false;
        // The same holds in field_26665 with the third_person option off.
        client.field_1690.method_31043(class_5498.field_26665);
        ModuleSettings.setBool("crosshair", "third_person", false);
        assertEquals(0, centre(client, 0) >>> 24);
        // Puts the perspective and the plus style back, since applyStyle is static and later tests
        // start from plus.
        client.field_1690.method_31043(class_5498.field_26664);
        io.github.soldaro.module.impl.CrosshairHud.applyStyle("plus");
    }

    /** The module draws the sidebar, with its own settings. */
    @Test
    void scoreboardDrawnByTheModule() {
        class_310 client = TestGame.inWorld();
        class_266 objective = new class_266(client.field_1687.scoreboard, class_2561.method_43470("Board"));
        client.field_1687.scoreboard.sidebar = objective;
        client.field_1687.scoreboard.setScore(objective, "Kills", 3);
        // The #hidden entry is left out by the module, but vanilla still draws it.
        client.field_1687.scoreboard.setScore(objective, "#hidden", 9);
        // Vanilla writes "Kills 3" in one string; the module draws name and number apart.
        assertEquals(List.of("Kills", "3", "Board"), texts(client));
        // With numbers off only the name and title remain.
        ModuleSettings.setBool("scoreboard", "numbers", false);
        assertEquals(List.of("Kills", "Board"), texts(client));
        ModuleSettings.setBool("scoreboard", "hide", true);
        assertTrue(texts(client).isEmpty());
        NitroModules.setEnabled("scoreboard", false);
        // With the module off, the vanilla sidebar draws the title first, then each name and score
        // joined in one string.
        assertEquals(List.of("Board", "Kills 3", "#hidden 9"), texts(client));
    }

    /** The boss overlay is hidden whole, or only its bars. */
    @Test
    void bossBarHidden() {
        TestGame.inWorld();
        BossHealthOverlay overlay = new BossHealthOverlay();
        overlay.bars.add(new BossHealthOverlay.Bar(Component.literal("Wither"), 0.5f));
        NitroModules.setEnabled("boss_bar", true);
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        // With bar false only the bars go: no fills, but the title text stays.
        ModuleSettings.setBool("boss_bar", "bar", false);
        overlay.extractRenderState(graphics);
        assertEquals(0, graphics.fills);
        assertFalse(graphics.texts.isEmpty());
        // A fresh extractor, so fills and texts from the first pass do not count.
        graphics = new GuiGraphicsExtractor();
        ModuleSettings.setBool("boss_bar", "hide", true);
        overlay.extractRenderState(graphics);
        // With hide true the whole overlay goes, text included.
        assertTrue(graphics.texts.isEmpty());
    }
}
