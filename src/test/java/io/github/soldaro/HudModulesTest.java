/*
 * Enables one HUD module at a time in a test world, sets up player state such as equipment,
 * effects, cooldowns, hits and mouse motion, then reads what the next frame draws. texts() gives
 * the strings drawn in order, and overlaysTintTheScreen reads the alpha of a rendered pixel
 * instead.
 */
package io.github.soldaro;

import static io.github.soldaro.TestGame.texts;
import static org.junit.jupiter.api.Assertions.assertEquals;

import io.github.soldaro.module.ModuleSettings;
import io.github.soldaro.module.NitroModules;
import java.util.List;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_6880;
import org.junit.jupiter.api.Test;

class HudModulesTest {
    /**
     * Builds a stack of an item with max durability max, already damaged by damage, so the
     * remaining share is (max - damage) / max.
     */
    private static class_1799 worn(int max, int damage) {
        class_1799 stack = new class_1799(new class_1792("tool", max));
        stack.damage = damage;
        return stack;
    }

    /** Items at or under the threshold are listed with their percent. */
    @Test
    void durabilityWarningListsLowItems() {
        class_310 client = TestGame.inWorld();
        NitroModules.setEnabled("durability_warning", true);
        // 250 max with 230 damage leaves 20, drawn as Helmet 8%.
        client.field_1724.equipment.put(class_1304.field_6169, worn(250, 230));
        // 100 max with 89 damage leaves 11%, which is not listed, while 90 damage on the main hand
        // leaves 10%, which is; so the cut-off falls between 10 and 11 percent.
        client.field_1724.equipment.put(class_1304.field_6166, worn(100, 89));
        client.field_1724.mainHand = worn(100, 90);
        assertEquals(List.of("Helmet 8%", "Hand 10%"), texts(client));
    }

    /** One m:ss row per effect and a pearl cooldown row. */
    @Test
    void timersShowEffectsAndPearl() {
        class_310 client = TestGame.inWorld();
        NitroModules.setEnabled("timers", true);
        // A duration of 1250 is drawn as 1:02: 1250 / 20 = 62.5 seconds, truncated to 62.
        client.field_1724.effects.add(new class_1293(new class_6880<>(new class_1291(class_2561.method_43470("Speed"))), 1250));
        // A cooldown of 0.347 is drawn as 35%, rounded to the nearest whole percent.
        client.field_1724.cooldowns.left.put(class_1802.field_8634, 0.347f);
        assertEquals(List.of("Speed  1:02", "Pearl  35%"), texts(client));
    }

    /** Hits that land count, being hurt resets, and a combo lapses. */
    @Test
    void comboCountsLandedHits() throws Exception {
        class_310 client = TestGame.inWorld();
        NitroModules.setEnabled("combo", true);
        class_1297 target = new class_1297();
        // Two attacks on the same target give 2 Combo.
        client.field_1761.method_2918(client.field_1724, target);
        client.field_1761.method_2918(client.field_1724, target);
        assertEquals(List.of("2 Combo"), texts(client));
        // Calling method_5879 on the player resets the count to No Combo.
        client.field_1724.method_5879(0f);
        assertEquals(List.of("No Combo"), texts(client));
        // The same call on some other entity does not bring a count back.
        new class_1297().method_5879(0f);
        assertEquals(List.of("No Combo"), texts(client));
    }

    /** A tint after a fast look, and for saturation away from 1. */
    @Test
    void overlaysTintTheScreen() {
        class_310 client = TestGame.inWorld();
        NitroModules.setEnabled("motion_blur", true);
        // Amount 1.0 so the tint alpha is easy to predict.
        ModuleSettings.setNumber("motion_blur", "amount", 1.0);
        // A zero move first, so the reference pixel is taken with no recent look.
        client.moveMouse(0, 0);
        int before = client.renderFrame().image().getRGB(5, 5);
        client.moveMouse(28, 0);
        // After a 28 px look the pixel's alpha is 90.
        assertEquals(90, client.renderFrame().image().getRGB(5, 5) >>> 24);
        NitroModules.setEnabled("motion_blur", false);
        NitroModules.setEnabled("colour_saturation", true);
        ModuleSettings.setNumber("colour_saturation", "saturation", 0.5);
        // Saturation 0.5 gives a tint alpha of 56, with motion blur already off.
        assertEquals(56, client.renderFrame().image().getRGB(5, 5) >>> 24);
        ModuleSettings.setNumber("colour_saturation", "saturation", 1.0);
        // At saturation 1.0 nothing is tinted: the pixel equals the one rendered before any
        // overlay.
        assertEquals(before, client.renderFrame().image().getRGB(5, 5));
    }
}
