// Stand-in for Minecraft's PlayerListEntry (class_640): a tab-list player with its latency.
package net.minecraft;

import java.util.UUID;

public class class_640 {
    /** The player's profile (the game's GameProfile). */
    public record Profile(UUID id, String name) { }

    private final Profile profile;
    private final int latency;

    public class_640(UUID id, String name, int latency) {
        profile = new Profile(id, name);
        this.latency = latency;
    }

    public Profile method_2966() { return profile; }
    public int method_2959() { return latency; }
    /**
     * A texture path made from the player's id; the game loads the player's real skin.
     */
    public class_8685 skin() { return new class_8685(class_2960.method_60655("minecraft", "skins/" + profile.id())); }
}
