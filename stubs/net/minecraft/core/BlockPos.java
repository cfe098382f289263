// Stand-in for Minecraft's BlockPos (Mojang names, later game version): only what Nitro uses.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
}
