// Stand-in for Minecraft's RenderPipeline (Mojang names): only what Nitro uses.
package com.mojang.blaze3d.pipeline;

/**
 * Empty, unlike the game's pipeline, which holds shaders and draw state.
 */
public class RenderPipeline {
}
