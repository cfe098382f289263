/*
 * Boots the mod through TestGame and checks the result of start-up: mixins applied, every module
 * id registered, freelook on, each key mapping registered and the module menu key bound. TestGame
 * keeps one client for the whole run, so this must pass whichever test happens to start it first.
 */
package io.github.soldaro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_RIGHT_SHIFT;

import io.github.soldaro.module.NitroKeys;
import io.github.soldaro.module.NitroModules;
import io.github.soldaro.module.impl.FreelookModule;
import io.github.soldaro.module.impl.TaplookModule;
import net.minecraft.class_304;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.MixinEnvironment;

/** Fabric starts the mod. */
class StartTest {
    @Test
    void startRegistersEverythingAndAppliesEveryMixin() throws Exception {
        TestGame.client();
        // Every mixin target loads with its mixins applied; a failed one throws here.
        MixinEnvironment.getCurrentEnvironment().audit();
        // Each id must resolve, and the id is the failure message, so a missing one is named.
        for (String id : new String[]{"nitroclient", "freelook", "taplook", "crosshair", "scoreboard", "hit_colour",
                "motion_blur", "colour_saturation", "screenshots", "tab_list", "particles", "boss_bar", "chat", "tweaks"}) {
            assertTrue(NitroModules.get(id) != null, id);
        }
        // TestGame.inWorld also leaves freelook enabled, so tests that ran earlier can't turn this
        // false.
        assertTrue(NitroModules.get("freelook").isEnabled());
        for (class_304 key : new class_304[]{NitroKeys.OPEN_MODULES, NitroKeys.QUICKPLAY, NitroKeys.CHAT_GG,
                NitroKeys.CHAT_GL, NitroKeys.CHAT_HUB, FreelookModule.KEY, TaplookModule.KEY}) {
            assertTrue(class_304.registered().contains(key));
        }
        // The module menu opens on right shift by default.
        assertEquals(GLFW_KEY_RIGHT_SHIFT, NitroKeys.OPEN_MODULES.boundKey().code());
    }
}
