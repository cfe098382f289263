/*
 * Gives every test the same client and a way to reset it: client() boots it lazily, inWorld()
 * rejoins with default settings, and texts() and tap() render or tick it. client() or inWorld()
 * must run before tap(), which reads the field directly.
 */
package io.github.soldaro;

import io.github.soldaro.config.NitroConfig;
import io.github.soldaro.host.NitroAgent;
import io.github.soldaro.module.NitroModule;
import io.github.soldaro.module.NitroModules;
import java.util.List;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_746;

/** Starts the game stand-in once per test run, as Fabric would: mod entrypoints first, then the client. */
public final class TestGame {
    /**
     * Shared by all tests in the run; null until the first client() call.
     */
    private static class_310 client;

    private TestGame() {
    }

    public static class_310 client() {
        if (client == null) {
            // Entrypoints run before the client is built, so modules and key mappings exist when
            // it starts.
            NitroAgent.runEntrypoints();
            client = new class_310();
        }
        return client;
    }

    /** A fresh world with a player and a server connection, settings back to their defaults. */
    public static class_310 inWorld() {
        class_310 c = client();
        c.leaveWorld();
        c.method_1507(null);
        // With the settings emptied, every module setting reads its default again.
        NitroConfig.INSTANCE.settings.clear();
        for (NitroModule module : NitroModules.gameplayModules()) {
            // Only freelook and scoreboard stay on; every other gameplay module a test enabled is
            // switched off.
            module.setEnabled(module.getId().equals("freelook") || module.getId().equals("scoreboard"));
        }
        // Reset so a scroll count left by one test can't satisfy or break another test's check.
        c.mouse.hotbarScrolled = 0;
        c.joinWorld(new class_638(), new class_746(), new class_634());
        // The new player being hurt ends a combo left from an earlier test.
        c.field_1724.method_5879(0f);
        c.method_1507(null);
        return c;
    }

    /** The texts one rendered frame draws, in drawing order. */
    public static List<String> texts(class_310 client) {
        // Each call renders a new frame.
        return client.renderFrame().texts().stream().map(class_332.DrawnText::text).toList();
    }

    /** Holds a key over one tick, then releases it over the next. */
    public static void tap(int key) {
        client.pressKey(key);
        client.tick();
        client.releaseKey(key);
        client.tick();
    }
}
