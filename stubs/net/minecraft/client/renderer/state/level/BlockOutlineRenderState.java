// Stand-in for Minecraft's BlockOutlineRenderState (Mojang names, later game version): only what Nitro uses.
package net.minecraft.client.renderer.state.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.shapes.VoxelShape;

public record BlockOutlineRenderState(BlockPos pos, VoxelShape shape) {
}
