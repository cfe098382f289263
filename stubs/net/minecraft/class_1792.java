// Stand-in for Minecraft's Item (class_1792): only what Nitro uses.
package net.minecraft;

/** maxDamage 0 means the item does not wear. */
public record class_1792(String id, int maxDamage) {
}
