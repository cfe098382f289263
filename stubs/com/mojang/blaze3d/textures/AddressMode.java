// Stand-in for Minecraft's AddressMode (Mojang names, later game version): only what Nitro uses.
package com.mojang.blaze3d.textures;

public enum AddressMode {
    /**
     * The game's enum also has REPEAT.
     */
    CLAMP_TO_EDGE
}
