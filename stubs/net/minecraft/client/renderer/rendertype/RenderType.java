// Stand-in for Minecraft's RenderType (Mojang names, later game version): only what Nitro uses.
package net.minecraft.client.renderer.rendertype;

public record RenderType(String name) {
    public static final RenderType LINES = new RenderType("lines");
}
