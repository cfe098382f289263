/*
 * Keeps the Nitro user directory current from the client tick without blocking it. Each call marks
 * the local player's UUID as a Nitro user. At most every 20 seconds it queues a cloud ping with
 * the player's name and a fixed version string. At most every 10 seconds it queues a check of the
 * tab list UUIDs, and that result replaces the remote user set. Both timestamps are shared
 * atomics, and stop() zeroes them so both tasks fire on the next in-world tick.
 */
package io.github.soldaro.client;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_640;

public final class NitroClientDirectory {
    /**
     * One thread runs the queued ping and check tasks one at a time, in the order they were
     * submitted. It is a daemon so it does not keep the JVM alive at exit.
     */
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "nitro-client-directory");
        t.setDaemon(true);
        return t;
    });

    private static final AtomicLong LAST_PING = new AtomicLong(0L);
    private static final AtomicLong LAST_CHECK = new AtomicLong(0L);

    private NitroClientDirectory() {
    }

    public static void tick(class_310 client) {
        // Needs both a player and a network handler, so outside a world nothing runs and the
        // timers keep their values.
        if (client == null || client.field_1724 == null || client.method_1562() == null) return;

        UUID self = client.field_1724.method_5667();
        NitroUsers.markLocal(self);

        long now = System.currentTimeMillis();
        if (now - LAST_PING.get() > 20000L) {
            LAST_PING.set(now);
            String name = client.method_1548() != null ? client.method_1548().method_1676() : "";
            WORKER.execute(() -> NitroCloud.ping(self, name, "1.21.11"));
        }

        if (now - LAST_CHECK.get() > 10000L) {
            LAST_CHECK.set(now);
            // The UUID list is built here on the calling thread, so the worker only ever sees this
            // snapshot and never the live tab list.
            List<UUID> ids = tabUuids(client.method_1562());
            WORKER.execute(() -> NitroUsers.replaceRemote(NitroCloud.check(ids)));
        }
    }

    public static void stop() {
        LAST_PING.set(0L);
        LAST_CHECK.set(0L);
    }

    private static List<UUID> tabUuids(class_634 handler) {
        List<UUID> ids = new ArrayList<>();
        if (handler == null) return ids;
        for (class_640 entry : handler.method_2880()) {
            if (entry != null && entry.method_2966() != null && entry.method_2966().id() != null) {
                ids.add(entry.method_2966().id());
            }
        }
        return ids;
    }
}
