package io.github.soldaro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.soldaro.config.NitroConfig;
import io.github.soldaro.module.ModuleSettings;
import io.github.soldaro.module.NitroKeys;
import io.github.soldaro.module.NitroModules;
import io.github.soldaro.module.impl.FreelookModule;
import io.github.soldaro.module.impl.TaplookModule;
import java.nio.file.Files;
import java.nio.file.Path;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_304;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.MixinEnvironment;

/** J1: Fabric starts the mod. */
class StartTest {
    @Test
    void startRegistersEverythingAndAppliesEveryMixin() throws Exception {
        TestGame.client();
        // Every mixin target loads with its mixins applied; a failed one throws here.
        MixinEnvironment.getCurrentEnvironment().audit();
        assertEquals(TestGame.client(), net.minecraft.class_310.method_1551());
        for (String id : new String[]{"nitroclient", "freelook", "taplook", "crosshair", "scoreboard", "hit_colour",
                "motion_blur", "colour_saturation", "screenshots", "tab_list", "particles", "boss_bar", "chat", "tweaks"}) {
            assertTrue(NitroModules.get(id) != null, id);
        }
        assertTrue(NitroModules.get("freelook").isEnabled());
        for (class_304 key : new class_304[]{NitroKeys.OPEN_MODULES, NitroKeys.QUICKPLAY, NitroKeys.CHAT_GG,
                NitroKeys.CHAT_GL, NitroKeys.CHAT_HUB, FreelookModule.KEY, TaplookModule.KEY}) {
            assertTrue(class_304.registered().contains(key));
        }
        assertEquals(344, NitroKeys.OPEN_MODULES.boundKey().code());
    }

    @Test
    void configRoundTripsThroughItsFile() {
        TestGame.client();
        NitroConfig.INSTANCE.modsKey = 77;
        NitroModules.setEnabled("motion_blur", true);
        ModuleSettings.setNumber("motion_blur", "amount", 0.25);
        Path file = FabricLoader.getInstance().getConfigDir().resolve("nitroclient.json");
        assertTrue(Files.exists(file));
        NitroConfig.load();
        assertEquals(77, NitroConfig.INSTANCE.modsKey);
        assertEquals(0.25, ModuleSettings.number("motion_blur", "amount", 0.5));
        assertTrue(NitroConfig.INSTANCE.modules.get("motion_blur"));
        NitroConfig.INSTANCE.modsKey = 0;
        NitroModules.setEnabled("motion_blur", false);
        assertFalse(NitroConfig.INSTANCE.modules.get("motion_blur"));
    }
}
