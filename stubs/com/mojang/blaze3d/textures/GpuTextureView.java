// Stand-in for Minecraft's GpuTextureView (Mojang names, later game version): only what Nitro uses.
package com.mojang.blaze3d.textures;

public class GpuTextureView implements AutoCloseable {
    /**
     * Does nothing, where the game's view becomes closed.
     */
    @Override
    public void close() {
    }
}
