// Stand-in for Minecraft's InGameHud (class_329): crosshair, scoreboard sidebar, tab list, then Fabric's HUD callbacks.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import org.lwjgl.glfw.GLFW;

public class class_329 {
    private final class_310 client;
    private final class_338 chat = new class_338();
    public final class_355 playerList;

    public class_329(class_310 client) {
        this.client = client;
        playerList = new class_355(client);
    }

    public class_338 method_1743() { return chat; }

    public void method_1753(class_332 context, class_9779 tickCounter) {
        class_638 world = client.field_1687;
        if (!client.field_1690.field_1842) {
            method_1736(context, tickCounter);
            // The tab list below opens on the fixed Tab key and gets the sidebar objective; the
            // game reads the player-list binding and the list slot's objective.
            if (world != null && world.scoreboard.sidebar != null) method_1757(context, world.scoreboard.sidebar);
            // The player list shows while Tab is held.
            if (world != null && client.method_22683().held.contains(GLFW.GLFW_KEY_TAB))
                playerList.method_1919(context, context.method_51421(), world.scoreboard, world.scoreboard.sidebar);
        }
        HudRenderCallback.EVENT.invoker().onHudRender(context, tickCounter);
    }

    /** A plus in the middle, in first person only. */
    void method_1736(class_332 context, class_9779 tickCounter) {
        if (client.field_1690.method_31044() == class_5498.field_26664) {
            int cx = context.method_51421() / 2, cy = context.method_51443() / 2;
            context.method_25294(cx - 4, cy, cx + 5, cy + 1, 0xFFFFFFFF);
            context.method_25294(cx, cy - 4, cx + 1, cy + 5, 0xFFFFFFFF);
        }
    }

    /** The objective's title and its scores, at the right edge. */
    void method_1757(class_332 context, class_266 objective) {
        class_327 tr = client.field_1772;
        int x = context.method_51421() - 80, y = context.method_51443() / 2 - 20;
        context.method_27535(tr, objective.method_1114(), x, y, 0xFFFFFFFF);
        // Scores come in stored order with no cap; the game sorts them highest first and shows at
        // most 15.
        for (class_9011 entry : objective.method_1117().method_1184(objective)) {
            y += tr.field_2104;
            context.method_25303(tr, entry.comp_2127() + " " + entry.comp_2128(), x, y, 0xFFFFFFFF);
        }
    }
}
