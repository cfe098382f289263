/*
 * Sends presence data to an HTTP service as JSON POST bodies, through one shared HttpClient. ping
 * reports this player and check asks which of a list of ids are online. Both go through post,
 * which builds the URL from NitroConfig.INSTANCE.presenceUrl and turns every failure into null.
 * The calls block the calling thread, for up to a 2 second connect plus a 3 second request
 * timeout.
 */
package io.github.soldaro.client;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.github.soldaro.config.NitroConfig;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Talks to the presence service at the config's address: POST JSON to /ping and /check. Called on
 * NitroClientDirectory's worker; short timeouts so a service that is down never holds it up.
 */
public final class NitroCloud {
    private static final Logger LOG = LoggerFactory.getLogger("nitro");
    /**
     * One client serves every call, and HttpClient is safe to share across threads. Only the
     * connect timeout is set here, while post sets the per-request one.
     */
    private static final HttpClient HTTP = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(2)).build();

    private NitroCloud() {
    }

    /** Tells the service this player is online with Nitro; nothing while broadcastOnline is off. */
    public static void ping(UUID id, String name, String version) {
        // The flag is read on each call, so turning broadcastOnline off stops pings from the next
        // call on.
        if (!NitroConfig.INSTANCE.broadcastOnline) return;
        JsonObject body = new JsonObject();
        body.addProperty("uuid", id.toString());
        body.addProperty("name", name);
        body.addProperty("version", version);
        post("/ping", body);
    }

    /** The ids among {@code ids} that the service knows as online Nitro users; empty on any failure. */
    public static List<UUID> check(List<UUID> ids) {
        JsonArray uuids = new JsonArray();
        for (UUID id : ids) uuids.add(id.toString());
        JsonObject body = new JsonObject();
        body.add("uuids", uuids);
        // answer is null when no address is set or the call failed, and then online is returned
        // empty.
        JsonObject answer = post("/check", body);
        List<UUID> online = new ArrayList<>();
        try {
            // A missing "online" field, a non-string element or a malformed id throws a
            // RuntimeException here, which the catch handles.
            if (answer != null) for (JsonElement e : answer.getAsJsonArray("online")) online.add(UUID.fromString(e.getAsString()));
        } catch (RuntimeException e) {
            LOG.warn("Bad presence answer {}", answer, e);
            // Dropping any ids already added means a half-read answer gives an empty list, never a
            // partial one.
            online.clear();
        }
        return online;
    }

    /** The answer as a JSON object, or null when no address is set or the call fails. */
    private static JsonObject post(String path, JsonObject body) {
        String base = NitroConfig.INSTANCE.presenceUrl;
        // A null or blank address returns before any request is built.
        if (base == null || base.isBlank()) return null;
        try {
            // The regex strips every trailing slash, so a base ending in "/" or "//" joins "/ping"
            // with exactly one slash.
            HttpRequest request = HttpRequest.newBuilder(URI.create(base.replaceAll("/+$", "") + path))
                    .timeout(Duration.ofSeconds(3))
                    .header("Content-Type", "application/json")
                    .POST(HttpRequest.BodyPublishers.ofString(body.toString()))
                    .build();
            HttpResponse<String> response = HTTP.send(request, HttpResponse.BodyHandlers.ofString());
            // Every status but 200, including other 2xx codes, becomes an exception, so it logs
            // and returns null like a network error.
            if (response.statusCode() != 200) throw new IllegalStateException("HTTP " + response.statusCode());
            // A body that is not a JSON object throws here and ends in the catch below.
            return JsonParser.parseString(response.body()).getAsJsonObject();
        } catch (Exception e) {
            // The exception is swallowed, so restoring the interrupt flag is what lets the worker
            // thread still see that it was interrupted.
            if (e instanceof InterruptedException) Thread.currentThread().interrupt();
            LOG.warn("Presence service {} failed: {}", path, e.toString());
            return null;
        }
    }
}
