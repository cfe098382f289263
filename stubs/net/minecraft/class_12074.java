// Stand-in for Minecraft's BlockOutlineRenderState (class_12074): only what Nitro uses.
// Block position, drawn in the translucent pass, shape.
package net.minecraft;

public record class_12074(class_2338 comp_4932, boolean comp_4933, class_265 comp_4935) {
}
