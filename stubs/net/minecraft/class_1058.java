// Stand-in for Minecraft's Sprite (class_1058): only what Nitro uses.
package net.minecraft;

/**
 * Empty; the game's sprite holds atlas coordinates.
 */
public class class_1058 {
}
