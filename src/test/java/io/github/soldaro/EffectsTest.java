/*
 * Checks two effect modules through their visible results: hit_colour repainting the rows of an
 * overlay image after each tick, and screenshots adding a chat line whose links point at the saved
 * file. Settings are changed through ModuleSettings and take effect on the next tick or call.
 */
package io.github.soldaro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_F2;

import io.github.soldaro.module.ModuleSettings;
import io.github.soldaro.module.NitroModules;
import java.io.File;
import java.util.List;
import net.minecraft.class_10042;
import net.minecraft.class_1011;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_4608;
import net.minecraft.class_922;
import org.junit.jupiter.api.Test;

class EffectsTest {
    /** The hurt rows of the overlay texture take the chosen colour; about 0 opacity drops the tint. */
    @Test
    void hitColourRepaintsTheOverlay() {
        class_310 client = TestGame.inWorld();
        // Keeps a handle on the overlay image so its pixels can be read back after each tick
        // repaints it.
        class_1011 image = client.gameRenderer.overlayTexture.texture().method_4525();
        NitroModules.setEnabled("hit_colour", true);
        ModuleSettings.setChoice("hit_colour", "colour", "aqua");
        ModuleSettings.setNumber("hit_colour", "opacity", 50);
        client.tick();
        // Opacity 50 becomes alpha 128 (half of 255, 127.5, rounded up), with the aqua RGB in the
        // low 24 bits; pixel (3, 2) lies in a hurt row.
        assertEquals(128 << 24 | 0x3EE0FF, image.image.getRGB(3, 2));
        class_10042 hurt = new class_10042();
        hurt.field_53460 = true;
        // For a state with field_53460 set, method_23622 returns 3 << 16 while the module tints.
        assertEquals(3 << 16, class_922.method_23622(hurt, 0f));
        // An opacity of 0.5 counts as about zero, so method_23622 falls back to field_21444 and no
        // tint applies.
        ModuleSettings.setNumber("hit_colour", "opacity", 0.5);
        assertEquals(class_4608.field_21444, class_922.method_23622(hurt, 0f));
        NitroModules.setEnabled("hit_colour", false);
        client.tick();
        // Disabling the module and ticking puts back the default pixel 0xB2FF0000.
        assertEquals(0xB2FF0000, image.image.getRGB(3, 2));
    }

    /** A saved screenshot gets a chat line with [View] and [Folder] links. */
    @Test
    void screenshotLinks() {
        class_310 client = TestGame.inWorld();
        // Points the run directory under target so the screenshot is written to a throwaway
        // folder.
        client.runDirectory = new File("target/test-run");
        NitroModules.setEnabled("screenshots", true);
        client.pressKey(GLFW_KEY_F2);
        List<class_2561> lines = client.field_1705.method_1743().lines;
        // The links line is the last chat line after the F2 press.
        class_2561 links = lines.get(lines.size() - 1);
        assertEquals("[View] [Folder]", links.getString());
        // Siblings 0 and 2 carry the two links; sibling 1 is the space between them in "[View]
        // [Folder]".
        File shot = ((class_2558.class_10607) links.siblings().get(0).style().clickEvent()).file();
        File folder = ((class_2558.class_10607) links.siblings().get(2).style().clickEvent()).file();
        // The Folder link must open the directory that holds the screenshot itself.
        assertEquals(shot.getParentFile(), folder);
    }
}
