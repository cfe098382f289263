// Stand-in for Minecraft's ScoreboardEntry (class_9011): only what Nitro uses.
// Owner, value, display name (null: the owner), hidden.
package net.minecraft;

public record class_9011(String comp_2127, int comp_2128, class_2561 method_55387, boolean method_55385) {
}
