// Stand-in for Minecraft's TextureFormat (Mojang names, later game version): only what Nitro uses.
package com.mojang.blaze3d.textures;

public enum TextureFormat {
    /**
     * The game's enum has more formats, such as DEPTH32.
     */
    RGBA8
}
