/*
 * Holds the ids shown with the Nitro tab icon in two volatile fields: markLocal and replaceRemote
 * write them, and isNitro reads them.
 */
package io.github.soldaro.client;

import io.github.soldaro.config.NitroConfig;

import java.util.Collection;
import java.util.Set;
import java.util.UUID;

/** Who counts as a Nitro user for the tab icon: the local player and whom the presence service knows. */
public final class NitroUsers {
    // Written by the directory's worker thread, read while the tab list renders.
    private static volatile UUID local;
    /**
     * Starts empty, so isNitro is false for every other player until a check has answered.
     */
    private static volatile Set<UUID> remote = Set.of();

    private NitroUsers() {
    }

    public static void markLocal(UUID id) {
        local = id;
    }

    /** The last check's answer replaces the one before, so players gone offline lose the icon. */
    public static void replaceRemote(Collection<UUID> ids) {
        // Set.copyOf gives an immutable snapshot swapped in by one write, so a reader sees the old
        // set or the new one, never a mix. Duplicate ids collapse, and a null element throws.
        remote = Set.copyOf(ids);
    }

    public static boolean isNitro(UUID id) {
        // With onlineIndicator off every id reads false, the local player included.
        if (!NitroConfig.INSTANCE.onlineIndicator || id == null) return false;
        return id.equals(local) || remote.contains(id);
    }
}
