// Stand-in for Minecraft's GpuDevice (Mojang names, later game version): only what Nitro uses.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.textures.GpuTexture;
import com.mojang.blaze3d.textures.GpuTextureView;
import com.mojang.blaze3d.textures.TextureFormat;

import java.util.function.Supplier;

public interface GpuDevice {
    GpuTexture createTexture(Supplier<String> label, int usage, TextureFormat format, int width, int height, int depth, int mipLevels);

    GpuTextureView createTextureView(GpuTexture texture);
}
