// Stand-in for Minecraft's RenderSystem (Mojang names, later game version): only what Nitro uses.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.textures.AddressMode;
import com.mojang.blaze3d.textures.FilterMode;

import net.minecraft.class_12137;

public final class RenderSystem {
    private static final SamplerCache SAMPLERS = new SamplerCache();

    // The stand-in has no GPU, so there is no device to make textures on.
    public static GpuDevice getDevice() {
        throw new IllegalStateException("no GPU device in the stand-in");
    }

    public static SamplerCache getSamplerCache() {
        return SAMPLERS;
    }

    public static final class SamplerCache {
        /**
         * Ignores its arguments and returns a new sampler on each call, where the game's cache
         * reuses one.
         */
        public class_12137 method_75293(AddressMode u, AddressMode v, FilterMode min, FilterMode mag, boolean mipmaps) {
            return new class_12137();
        }
    }
}
