// Stand-in for Minecraft's SubmitNodeCollector (Mojang names, later game version): only what Nitro uses.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.world.phys.shapes.VoxelShape;

// Records the outlines submitted for drawing.
public class SubmitNodeCollector {
    public record ShapeOutline(VoxelShape shape, RenderType renderType, int color, float width, boolean afterTerrain) {}

    public final List<ShapeOutline> outlines = new ArrayList<>();

    public void submitShapeOutline(PoseStack pose, VoxelShape shape, RenderType renderType, int color, float width, boolean afterTerrain) {
        outlines.add(new ShapeOutline(shape, renderType, color, width, afterTerrain));
    }
}
