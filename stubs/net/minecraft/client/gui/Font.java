// Stand-in for Minecraft's Font (Mojang names, later game version): only what Nitro uses.
package net.minecraft.client.gui;

public class Font {
}
