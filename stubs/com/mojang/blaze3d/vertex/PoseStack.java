// Stand-in for Minecraft's PoseStack (Mojang names, later game version): only what Nitro uses.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

public class PoseStack {
    /**
     * A single matrix with no push or pop, unlike the game's stack of poses.
     */
    public final Matrix4f pose = new Matrix4f();

    public void translate(float x, float y, float z) {
        pose.translate(x, y, z);
    }
}
