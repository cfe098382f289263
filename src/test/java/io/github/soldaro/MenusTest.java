package io.github.soldaro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import io.github.soldaro.config.NitroConfig;
import io.github.soldaro.module.NitroModules;
import java.nio.file.Files;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_490;
import net.minecraft.class_6880;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class MenusTest {
    @AfterEach
    void restore() {
        class_310 client = TestGame.client();
        client.singleplayer = false;
        client.focused = true;
        NitroConfig.INSTANCE.fancyMainMenu = true;
        NitroConfig.INSTANCE.buttonClicks = true;
        NitroConfig.INSTANCE.logoInInventory = true;
        NitroConfig.INSTANCE.pauseOverlaysWhenUnfocused = false;
        NitroConfig.save();
    }

    /** Clicks the middle of the open screen's widget with that label. */
    private static void click(class_310 client, String label) {
        class_339 widget = client.field_1755.method_25396().stream()
                .filter(c -> c instanceof class_339 w && w.method_25369().getString().equals(label))
                .map(c -> (class_339) c).findFirst().orElseThrow(() -> new AssertionError("no " + label));
        client.click(widget.method_46426() + widget.method_25368() / 2.0, widget.method_46427() + widget.method_25364() / 2.0, 0);
    }

    private static boolean saved(String key) throws Exception {
        String json = Files.readString(FabricLoader.getInstance().getConfigDir().resolve("nitroclient.json"));
        return JsonParser.parseString(json).getAsJsonObject().get(key).getAsBoolean();
    }

    private static boolean drawsLogo(class_310 client) {
        return client.renderFrame().textures().stream().anyMatch(t -> t.id().toString().equals("nitroclient:textures/gui/logo.png"));
    }

    /** J4 Logo in inventory: the inventory screen shows the logo only while the setting is on. */
    @Test
    void inventoryLogoFollowsSetting() {
        class_310 client = TestGame.inWorld();
        client.method_1507(new class_490(client.field_1724));
        assertTrue(drawsLogo(client));
        NitroConfig.INSTANCE.logoInInventory = false;
        assertFalse(drawsLogo(client));
    }

    /** J4 Pause overlays: HUD elements are not drawn while the window is unfocused, if asked. */
    @Test
    void overlaysPauseWhenUnfocused() {
        class_310 client = TestGame.inWorld();
        client.field_1724.effects.add(new class_1293(new class_6880<>(new class_1291(class_2561.method_43470("Speed"))), 1250));
        NitroModules.setEnabled("timers", true);
        client.focused = false;
        assertTrue(texts(client).contains("Speed  1:02"));
        NitroConfig.INSTANCE.pauseOverlaysWhenUnfocused = true;
        assertFalse(texts(client).contains("Speed  1:02"));
        client.focused = true;
        assertTrue(texts(client).contains("Speed  1:02"));
    }

    private static java.util.List<String> texts(class_310 client) {
        return client.renderFrame().texts().stream().map(class_332.DrawnText::text).toList();
    }
}
