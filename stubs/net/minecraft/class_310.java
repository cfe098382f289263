// Stand-in for Minecraft's MinecraftClient (class_310): only what Nitro uses, plus the host's helpers.
package net.minecraft;

import java.io.File;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import org.lwjgl.glfw.GLFW;

public class class_310 {
    private static class_310 instance;
    private final Thread thread = Thread.currentThread();
    private final class_1041 window = new class_1041();
    private final class_1060 textureManager = new class_1060();
    private final class_3300 resourceManager = new class_3300();
    private final class_9779 tickCounter = new class_9779();
    private final class_340 debugHud = new class_340();
    private final class_320 session = new class_320("Player");
    private final class_1144 soundManager = new class_1144();
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    public final class_309 field_1774 = new class_309();
    public final class_757 gameRenderer = new class_757();
    public final class_276 framebuffer = new class_276(854, 480);
    public final class_312 mouse;
    public final class_329 field_1705;
    public class_437 field_1755;
    public class_746 field_1724;
    public class_638 field_1687;
    public class_636 field_1761;
    public class_702 field_1713;
    public class_239 field_1765;
    public boolean field_46551;
    public boolean field_1734;
    // Host settings: a local (integrated) world, still running (until quit), window focus, the server joined, the game folder.
    public boolean singleplayer;
    public boolean running = true;
    public boolean focused = true;
    public class_642 server;
    public File runDirectory = new File("run");
    private class_634 networkHandler;

    public class_310() {
        instance = this;
        mouse = new class_312(this);
        field_1705 = new class_329(this);
    }

    public static class_310 method_1551() { return instance; }
    public class_1041 method_22683() { return window; }
    public class_634 method_1562() { return networkHandler; }
    public class_320 method_1548() { return session; }
    public class_1297 method_1560() { return field_1724; }
    /**
     * Both answer from the one singleplayer flag; in the game they can differ once a local world
     * is opened to LAN.
     */
    public boolean method_1496() { return singleplayer; }
    public boolean method_1542() { return singleplayer; }
    public boolean method_1569() { return focused; }
    public class_642 method_1558() { return server; }
    public boolean method_18854() { return Thread.currentThread() == thread; }
    public class_3300 method_1478() { return resourceManager; }
    public class_1060 method_1531() { return textureManager; }
    public class_9779 method_61966() { return tickCounter; }
    public class_340 method_53526() { return debugHud; }
    public class_1144 method_1483() { return soundManager; }
    public void method_1592() { running = false; }

    public void method_1507(class_437 screen) {
        // Unlike the game, the old screen's removed() is not called, no death screen is chosen and
        // the cursor is neither locked nor unlocked.
        if (screen == null && field_1687 == null) screen = new class_442();
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, window.method_4486(), window.method_4502());
    }

    /** Leaves the world with the reason shown, then returns to the title screen. */
    public void method_73360(class_2561 reason) {
        method_76795(new class_424(reason), false);
        method_1507(new class_442());
    }

    /** Leaves the world, showing the given screen while it goes. */
    public void method_76795(class_437 screen, boolean transferring) {
        field_46551 = true;
        leaveWorld();
        method_1507(screen);
        field_46551 = false;
    }

    // ---- host helpers (not game API) ----

    public void tick() {
        field_1734 = singleplayer && field_1755 != null && field_1755.method_25421();
        if (field_1755 != null) field_1755.method_25393();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** In a world the HUD is drawn first and the open screen on top. */
    public class_332 renderFrame() {
        class_332 ctx = new class_332(window.method_4486(), window.method_4502());
        // The HUD is also drawn here when there is neither a world nor a screen; the game draws it
        // only while a world is loaded.
        if (field_1687 != null || field_1755 == null) field_1705.method_1753(ctx, tickCounter);
        if (field_1755 != null) field_1755.renderWithEvents(ctx, (int) mouse.x, (int) mouse.y, 1f);
        return ctx;
    }

    public void joinWorld(class_638 world, class_746 player, class_634 handler) {
        field_1687 = world;
        field_1724 = player;
        networkHandler = handler;
        if (field_1761 == null) field_1761 = new class_636();
        if (field_1713 == null) field_1713 = new class_702();
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(handler, handler::sendPayload, this);
    }

    public void leaveWorld() {
        if (networkHandler != null) ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(networkHandler, this);
        field_1687 = null;
        field_1724 = null;
        networkHandler = null;
        field_1761 = null;
        field_1765 = null;
    }

    /**
     * As in the game: an open screen gets the key first; a key it did not use counts for the key
     * bindings when no screen is open (then). ESC in a world opens the pause menu, F2 takes a screenshot.
     */
    public void pressKey(int key) {
        window.held.add(key);
        class_437 screen = field_1755;
        boolean used = screen != null && screen.method_25404(new class_11908(key));
        if (screen == null && key == GLFW.GLFW_KEY_ESCAPE && field_1687 != null) method_1507(new class_433(true));
        if (key == GLFW.GLFW_KEY_F2) class_318.method_1659(runDirectory, framebuffer, field_1705.method_1743()::method_1812);
        if (!used && field_1755 == null) for (class_304 k : class_304.registered()) if (k.boundKey().code() == key) k.press();
    }

    public void releaseKey(int key) { window.held.remove(key); }

    public void type(String text) {
        text.codePoints().forEach(c -> { if (field_1755 != null) field_1755.method_25400(new class_11905(c)); });
    }

    public void click(double x, double y, int button) {
        mouse.x = x;
        mouse.y = y;
        if (field_1755 != null) field_1755.method_25402(new class_11909(x, y, button), false);
    }

    public void release(double x, double y, int button) {
        if (field_1755 != null) field_1755.method_25406(new class_11909(x, y, button));
    }

    public void drag(double x, double y, int button) {
        double dx = x - mouse.x, dy = y - mouse.y;
        mouse.x = x;
        mouse.y = y;
        if (field_1755 != null) field_1755.method_25403(new class_11909(x, y, button), dx, dy);
    }

    public void scroll(double vertical) { mouse.method_1598(window.method_4490(), 0, vertical); }

    public void moveMouse(double dx, double dy) {
        mouse.dx += dx;
        mouse.dy += dy;
        mouse.method_1606(0);
    }
}
