// Stand-in for Minecraft's RenderPipelines (class_10799): the two pipelines Nitro draws textures with.
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;

public class class_10799 {
    /**
     * Bare objects with no shaders, unlike the game's pipelines.
     */
    public static final RenderPipeline field_56883 = new RenderPipeline();
    public static final RenderPipeline field_59968 = new RenderPipeline();
}
