// Stand-in for Minecraft's BlockState (Mojang names, later game version): only what Nitro uses.
package net.minecraft.world.level.block.state;

public class BlockState {
}
