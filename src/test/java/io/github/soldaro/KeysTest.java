/*
 * Checks the key-driven modules through simulated key presses and ticks: taplook swapping
 * perspective while held, the chat keys sending their lines, and a configured taplook key
 * overriding the default binding. Bindings are read from NitroConfig by applyKeyFromConfig, so a
 * config change needs that call before it shows.
 */
package io.github.soldaro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_G;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_H;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_L;

import io.github.soldaro.config.NitroConfig;
import io.github.soldaro.module.ModuleSettings;
import io.github.soldaro.module.NitroModules;
import io.github.soldaro.module.impl.TaplookModule;
import java.util.List;
import net.minecraft.class_310;
import net.minecraft.class_5498;
import org.junit.jupiter.api.Test;

class KeysTest {
    /** Holding the taplook key switches perspective; releasing restores the player's own. */
    @Test
    void taplookSwitchesWhileHeld() {
        class_310 client = TestGame.inWorld();
        NitroModules.setEnabled("taplook", true);
        ModuleSettings.setChoice("taplook", "perspective", "third_back");
        client.pressKey(GLFW_KEY_G);
        // The key is held across two ticks before the perspective is checked.
        client.tick();
        client.tick();
        assertEquals(class_5498.field_26665, client.field_1690.method_31044());
        client.releaseKey(GLFW_KEY_G);
        client.tick();
        // Releasing and ticking brings back field_26664, the perspective before the press.
        assertEquals(class_5498.field_26664, client.field_1690.method_31044());
    }

    /** The gg, gl and hub keys send their chat line or command. */
    @Test
    void chatKeysSend() {
        class_310 client = TestGame.inWorld();
        // tap presses and releases each key; gg and gl go out as chat, and hub goes out as a
        // command.
        TestGame.tap(GLFW_KEY_G);
        TestGame.tap(GLFW_KEY_L);
        TestGame.tap(GLFW_KEY_H);
        assertEquals(List.of("gg", "gl"), client.method_1562().sentChat);
        assertEquals(List.of("hub"), client.method_1562().sentCommands);
    }

    @Test
    void configuredKeyReplacesTheDefault() {
        TestGame.client();
        // The config value takes effect only once applyKeyFromConfig is called.
        NitroConfig.INSTANCE.taplookKey = 80;
        TaplookModule.applyKeyFromConfig();
        assertEquals(80, TaplookModule.KEY.boundKey().code());
        // Written back and applied again so the binding does not carry into other tests.
        NitroConfig.INSTANCE.taplookKey = 0;
        TaplookModule.applyKeyFromConfig();
    }
}
