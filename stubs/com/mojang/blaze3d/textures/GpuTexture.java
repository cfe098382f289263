// Stand-in for Minecraft's GpuTexture (Mojang names, later game version): only what Nitro uses.
package com.mojang.blaze3d.textures;

public class GpuTexture implements AutoCloseable {
    private boolean closed;

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        // Only sets the flag; no GPU memory is freed, as it is in the game.
        closed = true;
    }
}
