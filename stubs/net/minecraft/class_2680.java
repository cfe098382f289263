// Stand-in for Minecraft's BlockState (class_2680): only what Nitro uses.
package net.minecraft;

public class class_2680 {
}
