// Example host: does the game's part (client, world, ticks, held keys, frames) around the real mod.
package io.github.soldaro.host;

import io.github.soldaro.config.NitroConfig;
import io.github.soldaro.module.NitroModules;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;
import net.minecraft.class_1293;
import net.minecraft.class_1291;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1792;
import net.minecraft.class_2561;
import net.minecraft.class_266;
import net.minecraft.class_269;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_640;
import net.minecraft.class_6880;
import net.minecraft.class_746;
import org.lwjgl.glfw.GLFW;

public final class ExampleHost {
    public static void main(String[] args) throws Exception {
        // Fabric Loader runs the client entrypoints by itself; here the host calls them, and the
        // NitroAgent premain must already have read fabric.mod.json.
        NitroAgent.runEntrypoints();
        class_310 client = new class_310();
        // The presence service replacement, on the loopback address with a free port; ticks ping and check it.
        PresenceServer presence = PresenceServer.start();
        NitroConfig.INSTANCE.presenceUrl = presence.url();
        class_746 player = new class_746();
        class_1799 boots = new class_1799(new class_1792("iron_boots", 195));
        boots.damage = 180;
        player.equipment.put(class_1304.field_6166, boots);
        player.effects.add(new class_1293(new class_6880<>(new class_1291(class_2561.method_43470("Speed"))), 1250));
        class_638 world = new class_638();
        class_266 objective = new class_266(world.scoreboard, class_2561.method_43470("Example"));
        world.scoreboard.sidebar = objective;
        world.scoreboard.setScore(objective, "Kills", 3);
        world.scoreboard.setScore(objective, "Coins", 120);
        class_634 network = new class_634();
        network.players.add(new class_640(UUID.randomUUID(), "Steve", 40));
        client.joinWorld(world, player, network);
        NitroModules.setEnabled("crosshair", true);
        NitroModules.setEnabled("taplook", true);
        System.out.println("Modules: " + NitroModules.gameplayModules().size());

        client.pressKey(GLFW.GLFW_KEY_G); // taplook held over a tick
        client.tick();
        System.out.println("Perspective while G is held: " + client.field_1690.method_31044());
        client.releaseKey(GLFW.GLFW_KEY_G);
        client.tick();
        System.out.println("Chat sent by the gg key (G): " + network.sentChat);

        Path out = Path.of("target");
        Files.createDirectories(out);
        save(client.renderFrame(), out.resolve("example-hud.png"));

        client.pressKey(GLFW.GLFW_KEY_RIGHT_SHIFT); // the Mods key; the next tick opens the menu
        client.releaseKey(GLFW.GLFW_KEY_RIGHT_SHIFT);
        client.tick();
        System.out.println("Screen after the Mods key: " + client.field_1755.getClass().getSimpleName());
        save(client.renderFrame(), out.resolve("example-mods.png"));
        for (int i = 0; i < 200 && presence.requests.size() < 2; i++) Thread.sleep(10); // the ping and check run on a worker
        System.out.println("Presence service " + presence.url() + " got: " + presence.requests);
        presence.close();
    }

    private static void save(class_332 frame, Path file) throws Exception {
        frame.savePng(file);
        System.out.println("Frame " + file + ":");
        for (class_332.DrawnText text : frame.texts()) System.out.println("  " + text.x() + "," + text.y() + "  " + text.text());
    }
}
