// Stand-in for the Nitro presence service: /ping keeps a uuid online for a while, /check answers which given uuids are.
package io.github.soldaro.host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

public final class PresenceServer implements AutoCloseable {
    private static final long ONLINE_MS = 60_000;
    private final HttpServer server;
    private final Map<UUID, Long> lastPing = new ConcurrentHashMap<>();
    /** Each request as "path body", in the order received (host helper for tests). */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    private PresenceServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/ping", ex -> handle(ex, body -> {
            lastPing.put(UUID.fromString(body.get("uuid").getAsString()), System.currentTimeMillis());
            return new JsonObject();
        }));
        server.createContext("/check", ex -> handle(ex, body -> {
            long now = System.currentTimeMillis();
            JsonArray online = new JsonArray();
            for (JsonElement e : body.getAsJsonArray("uuids")) {
                Long at = lastPing.get(UUID.fromString(e.getAsString()));
                if (at != null && now - at < ONLINE_MS) online.add(e);
            }
            JsonObject answer = new JsonObject();
            answer.add("online", online);
            return answer;
        }));
        server.start();
    }

    /** Started on the loopback address with a free port. */
    public static PresenceServer start() throws IOException {
        return new PresenceServer();
    }

    public String url() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    private void handle(HttpExchange ex, Function<JsonObject, JsonObject> answer) throws IOException {
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        requests.add(ex.getRequestURI().getPath() + " " + text);
        byte[] out = answer.apply(JsonParser.parseString(text).getAsJsonObject()).toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
