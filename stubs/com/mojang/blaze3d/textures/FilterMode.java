// Stand-in for Minecraft's FilterMode (Mojang names, later game version): only what Nitro uses.
package com.mojang.blaze3d.textures;

public enum FilterMode {
    /**
     * The game's enum also has NEAREST.
     */
    LINEAR
}
