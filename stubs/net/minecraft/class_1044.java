// Stand-in for Minecraft's AbstractTexture (class_1044): GPU texture, view and sampler.
package net.minecraft;

import com.mojang.blaze3d.textures.GpuTexture;
import com.mojang.blaze3d.textures.GpuTextureView;

public abstract class class_1044 implements AutoCloseable {
    protected GpuTexture field_56974;
    protected GpuTextureView field_60597;
    protected class_12137 field_63613;

    public class_12137 sampler() { return field_63613; }

    /**
     * Frees nothing; the game's closes its texture and view.
     */
    @Override
    public void close() { }
}
