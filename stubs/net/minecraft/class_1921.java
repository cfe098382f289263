// Stand-in for Minecraft's RenderLayer (class_1921): only what Nitro uses.
package net.minecraft;

public record class_1921(String name) {
}
