/*
 * Works out which host the client is connected to and checks module ids against a fixed table of
 * domains and the ids each one blocks. host strips case and port from the current server entry,
 * isBlocked matches that host against each domain or any of its subdomains, and openBlockedPage
 * gathers the gameplay modules whose own isBlocked reports true and shows them on a
 * BlockedModuleScreen.
 */
package io.github.soldaro.server;

import io.github.soldaro.module.NitroModule;
import io.github.soldaro.module.NitroModules;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_310;
import net.minecraft.class_642;

/** The server the client is on, and the modules that server does not allow. */
public final class DetectedServer {
    /** Server domain, then the module ids it blocks. */
    private static final Map<String, Set<String>> BLOCKED = Map.of("hypixel.net", Set.of("freelook"));

    private DetectedServer() {
    }

    /** Host of the current server entry, lowercased without port; empty when not on a server. */
    public static String host() {
        class_310 client = class_310.method_1551();
        class_642 entry = client == null ? null : client.method_1558();
        if (entry == null || entry.field_3761 == null) return "";
        // Example: an entry of "MC.Hypixel.net:25565" becomes "mc.hypixel.net"; lowercasing first
        // means the domain table only needs lowercase keys.
        String address = entry.field_3761.toLowerCase(Locale.ROOT).trim();
        int colon = address.indexOf(':');
        return colon < 0 ? address : address.substring(0, colon);
    }

    public static boolean isBlocked(String moduleId) {
        String host = host();
        for (Map.Entry<String, Set<String>> server : BLOCKED.entrySet()) {
            String domain = server.getKey();
            // The dot prefix lets a subdomain such as mc.hypixel.net match, while a host that
            // merely ends in the same letters, such as xhypixel.net, does not.
            if ((host.equals(domain) || host.endsWith("." + domain)) && server.getValue().contains(moduleId)) return true;
        }
        return false;
    }

    /** Opens the notice naming the modules this server blocks; it returns to the screen open now. */
    public static void openBlockedPage() {
        List<String> names = new ArrayList<>();
        for (NitroModule module : NitroModules.gameplayModules()) {
            if (module.isBlocked()) names.add(module.getName().getString());
        }
        class_310 client = class_310.method_1551();
        // Whatever screen is open at this moment becomes the notice's parent. The names list may
        // be empty, and the notice still opens with it.
        client.method_1507(new BlockedModuleScreen(client.field_1755, String.join(", ", names), host()));
    }
}
