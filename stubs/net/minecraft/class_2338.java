// Stand-in for Minecraft's BlockPos (class_2338): only what Nitro uses.
// Components: x, y, z.
package net.minecraft;

public record class_2338(int method_10263, int method_10264, int method_10260) {
}
