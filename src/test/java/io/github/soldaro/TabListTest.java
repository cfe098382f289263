/*
 * Drives the tab list through the shared client: players are put into a fresh world, Tab is held
 * to render a frame, and the drawn texts and textures are inspected. The presence test runs a
 * local PresenceServer and lets ticks fire ping and check requests on NitroCloud's worker. It then
 * polls with await until NitroUsers reflects the answers. Config fields and the held Tab key are
 * shared across tests, so reset restores them after each one.
 */
package io.github.soldaro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_TAB;

import io.github.soldaro.client.NitroCloud;
import io.github.soldaro.client.NitroHelloPayload;
import io.github.soldaro.client.NitroUsers;
import io.github.soldaro.config.NitroConfig;
import io.github.soldaro.host.PresenceServer;
import io.github.soldaro.module.ModuleSettings;
import io.github.soldaro.module.NitroModules;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_355;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_640;
import net.minecraft.class_746;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class TabListTest {
    /**
     * Only textures with exactly this id count as Nitro icons, so ping bars and heads never reach
     * icons().
     */
    private static final class_2960 ICON = class_2960.method_60655("nitro", "textures/gui/nitro_tab_icon.png");

    /**
     * tabFrame never releases Tab and the config lives in a singleton, so without this a later
     * test would render with the tab list open or with presence settings changed.
     */
    @AfterEach
    void reset() {
        NitroConfig.INSTANCE.presenceUrl = "";
        NitroConfig.INSTANCE.broadcastOnline = true;
        NitroConfig.INSTANCE.onlineIndicator = true;
        TestGame.client().releaseKey(GLFW_KEY_TAB);
    }

    /** A fresh world whose tab list holds these players. */
    private static class_310 world(class_640... players) {
        class_310 client = TestGame.inWorld();
        client.method_1562().players.addAll(List.of(players));
        return client;
    }

    /** A frame with Tab held. */
    private static class_332 tabFrame(class_310 client) {
        // Tab stays down after this, so later renderFrame calls in the same test still draw the
        // tab list.
        client.pressKey(GLFW_KEY_TAB);
        return client.renderFrame();
    }

    private static List<String> texts(class_332 frame) {
        return frame.texts().stream().map(class_332.DrawnText::text).toList();
    }

    private static List<class_332.DrawnTexture> icons(class_332 frame) {
        return frame.textures().stream().filter(t -> t.id().equals(ICON)).toList();
    }

    /**
     * Matches by path prefix, so every texture under a folder such as icon/ping counts, whatever
     * its suffix.
     */
    private static List<class_332.DrawnTexture> textures(class_332 frame, String path) {
        return frame.textures().stream().filter(t -> t.id().path().startsWith(path)).toList();
    }

    /** The directory's network work runs on its worker: poll for it, at most 3 s. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // nanoTime measures elapsed time regardless of clock changes; the loop fails rather than
        // spins once the 3 s pass.
        long end = System.nanoTime() + 3_000_000_000L;
        while (!done.getAsBoolean()) {
            assertTrue(System.nanoTime() < end, "worker did not finish");
            Thread.sleep(5);
        }
    }

    private static List<String> paths(List<String> requests) {
        // Keeps what precedes the first space, the part the assertions compare against /ping and
        // /check.
        return requests.stream().map(r -> r.split(" ")[0]).toList();
    }

    /** Ping and check on their windows, icons for known players, both settings, a service gone down. */
    @Test
    void presenceMarksNitroPlayersInTheTabList() throws Exception {
        // Fresh random ids keep this test's requests apart from anything other tests left queued.
        UUID alex = UUID.randomUUID(), bob = UUID.randomUUID(), cara = UUID.randomUUID();
        try (PresenceServer service = PresenceServer.start()) {
            class_310 client = world(new class_640(alex, "Alex", 40), new class_640(bob, "Bob", 40));
            // The local player's id is in ours so its own ping and check pass the filter below.
            List<String> ours = new ArrayList<>(List.of(alex.toString(), bob.toString(), cara.toString(),
                    client.field_1724.method_5667().toString()));
            NitroConfig.INSTANCE.presenceUrl = service.url();
            NitroCloud.ping(alex, "Alex", "1.21.11"); // Alex's own Nitro client
            // Cleared after Alex's ping so that only requests caused by the ticks remain.
            service.requests.clear();
            // The ticks open the ping and check windows, and the check's answer is handled on the
            // worker, hence the await.
            for (int i = 0; i < 5; i++) client.tick();
            await(() -> NitroUsers.isNitro(alex));
            class_332 frame = tabFrame(client);
            // A Nitro row is drawn with two leading spaces, and the 8x8 icon sits at that row's
            // own x and y; Bob, unknown to the service, keeps his plain name.
            class_332.DrawnText alexRow = frame.texts().stream().filter(t -> t.text().equals("  Alex")).findFirst().orElseThrow();
            assertEquals(List.of(new class_332.DrawnTexture(ICON, alexRow.x(), alexRow.y(), 8, 8)), icons(frame));
            assertTrue(texts(frame).contains("Bob"));
            // With the indicator off, no icon is drawn and the name loses its padding even though
            // Alex is still known.
            NitroConfig.INSTANCE.onlineIndicator = false;
            assertEquals(List.of(), icons(tabFrame(client)));
            assertTrue(texts(client.renderFrame()).contains("Alex"));
            NitroConfig.INSTANCE.onlineIndicator = true;

            // Leaving and joining restarts both windows; once Cara's check is in, the four ticks above sent nothing.
            // Only requests naming this test's players count: earlier tests' queued work may still reach the service.
            world(new class_640(cara, "Cara", 40));
            // The join made a new player with a new id, which must also pass the filter.
            ours.add(client.field_1724.method_5667().toString());
            client.tick();
            await(() -> service.requests.stream().anyMatch(r -> r.startsWith("/check") && r.contains(cara.toString())));
            // One ping and one check per join are expected: the first pair from the earlier world,
            // the second from this one.
            assertEquals(List.of("/ping", "/check", "/ping", "/check"), paths(service.requests.stream()
                    .filter(r -> ours.stream().anyMatch(r::contains)).toList()));

            service.requests.clear();
            // With broadcasting off, the client only asks about others and never announces itself.
            NitroConfig.INSTANCE.broadcastOnline = false;
            world(new class_640(alex, "Alex", 40)).tick();
            await(() -> !service.requests.isEmpty());
            assertEquals(List.of("/check"), paths(service.requests));
            // Checks still work without broadcasting, and Alex stays marked from the service's
            // answer.
            await(() -> NitroUsers.isNitro(alex));
        }
        // The service is down: the next check fails, the icons go, the game goes on.
        class_310 client = world(new class_640(alex, "Alex", 40));
        client.tick();
        await(() -> !NitroUsers.isNitro(alex));
        // One more tick, and then the frame must show Alex's row with no icon.
        client.tick();
        class_332 frame = tabFrame(client);
        assertEquals(List.of(), icons(frame));
        assertTrue(texts(frame).contains("Alex"));
    }

    /** The hello payload goes out on join only when the server takes its channel. */
    @Test
    void helloPayloadOnJoin() {
        // The default connection offers no channels, so the join sent nothing.
        class_310 client = TestGame.inWorld();
        assertEquals(List.of(), client.method_1562().sentPayloads);
        class_634 server = new class_634();
        // This server accepts the hello channel; leaving and joining again with it is what
        // triggers the send.
        server.channels.add(NitroHelloPayload.ID.comp_2242());
        client.leaveWorld();
        client.joinWorld(new class_638(), new class_746(), server);
        // The payload carries the new player's id and goes only to the connection that joined.
        assertEquals(List.of(new NitroHelloPayload(client.field_1724.method_5667())), server.sentPayloads);
    }

    /** Ping as coloured numbers, bars or hidden; header, footer and heads hidden. */
    @Test
    void tabListModuleSettings() {
        // Pings of 40, 200 and 400 must give three different colours, checked in row order.
        class_310 client = world(new class_640(UUID.randomUUID(), "Fast", 40),
                new class_640(UUID.randomUUID(), "Slow", 200), new class_640(UUID.randomUUID(), "Lag", 400));
        // This list object outlives the test on the shared client, hence the finally block that
        // clears header and footer.
        class_355 tab = client.field_1705.playerList;
        tab.field_2153 = class_2561.method_43470("Header");
        tab.field_2154 = class_2561.method_43470("Footer");
        try {
            NitroModules.setEnabled("tab_list", true);
            class_332 frame = tabFrame(client);
            assertEquals(List.of(0xFF55FF55, 0xFFFFFF55, 0xFFFF5555), frame.texts().stream()
                    .filter(t -> t.text().matches("\\d+")).map(class_332.DrawnText::color).toList());
            // Numbers replace the ping icons rather than adding to them.
            assertEquals(List.of(), textures(frame, "icon/ping"));
            ModuleSettings.setChoice("tab_list", "ping_type", "bars");
            // Bars mode draws one ping icon per player: three rows, three icons.
            assertEquals(3, textures(client.renderFrame(), "icon/ping").size());

            ModuleSettings.setChoice("tab_list", "ping_type", "off");
            ModuleSettings.setBool("tab_list", "hide_header", true);
            ModuleSettings.setBool("tab_list", "hide_footer", true);
            ModuleSettings.setBool("tab_list", "player_heads", false);
            frame = client.renderFrame();
            assertEquals(List.of("Fast", "Slow", "Lag"), texts(frame));
            // With no heads and no ping, nothing textured is left in the frame.
            assertEquals(List.of(), frame.textures());
            // Hiding skips drawing only; the header text itself is untouched.
            assertEquals("Header", tab.field_2153.getString());
            NitroModules.setEnabled("tab_list", false);
            // Disabled, the list falls back to drawing header, rows and footer, with no ping
            // numbers.
            assertEquals(List.of("Header", "Fast", "Slow", "Lag", "Footer"), texts(client.renderFrame()));
        } finally {
            tab.field_2153 = null;
            tab.field_2154 = null;
        }
    }
}
