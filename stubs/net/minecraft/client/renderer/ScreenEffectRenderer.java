// Stand-in for Minecraft's ScreenEffectRenderer (Mojang names, later game version): only what Nitro uses.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

// The parameters (pose, buffers, sprite) are typed Object because Nitro's handlers declare
// (Object, Object, Object) and Mixin matches @Inject arguments exactly.
public class ScreenEffectRenderer {
    public float fireY;

    // The fire overlay: records the height (pose y translation) it is drawn at.
    public void renderFire(Object pose, Object buffers, Object sprite) {
        // Nothing is drawn here; only the pose's y translation is kept.
        fireY = ((PoseStack) pose).pose.m31();
    }

    // The other name Nitro's mixin knows for renderFire.
    public void renderFireOverlay(Object pose, Object buffers, Object sprite) {
        fireY = ((PoseStack) pose).pose.m31();
    }
}
