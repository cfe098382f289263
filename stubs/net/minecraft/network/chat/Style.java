// Stand-in for Minecraft's Style (Mojang names, later game version): only the click event.
package net.minecraft.network.chat;

public record Style(ClickEvent getClickEvent) {
    public static final Style EMPTY = new Style(null);

    public Style withClickEvent(ClickEvent event) {
        return new Style(event);
    }
}
