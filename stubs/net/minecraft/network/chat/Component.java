// Stand-in for Minecraft's Component (Mojang names, later game version): only what Nitro uses.
package net.minecraft.network.chat;

public record Component(String text) {
    public static Component literal(String text) {
        return new Component(text);
    }

    public String getString() {
        return text;
    }
}
