// Stand-in for Minecraft's RenderTarget (Mojang names, later game version): only what Nitro uses.
package com.mojang.blaze3d.pipeline;

/**
 * Only width and height; the game's target also holds color and depth textures.
 */
public record RenderTarget(int width, int height) {
}
