// Stand-in for Minecraft's LevelRenderer (Mojang names, later game version): only what Nitro uses.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.state.level.BlockOutlineRenderState;

public class LevelRenderer {
    // The frame's outline of the targeted block: translucent black lines, 1 wide.
    public void renderHitOutline(PoseStack pose, SubmitNodeCollector collector, BlockOutlineRenderState state) {
        submitHitOutline(pose, collector, RenderType.LINES, state, 0x66000000, 1.0f, false);
    }

    private void submitHitOutline(PoseStack pose, SubmitNodeCollector collector, RenderType renderType,
                                  BlockOutlineRenderState state, int color, float width, boolean afterTerrain) {
        collector.submitShapeOutline(pose, state.shape(), renderType, color, width, afterTerrain);
    }
}
