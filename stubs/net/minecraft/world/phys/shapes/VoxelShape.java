// Stand-in for Minecraft's VoxelShape (Mojang names, later game version): only what Nitro uses.
package net.minecraft.world.phys.shapes;

public class VoxelShape {
}
