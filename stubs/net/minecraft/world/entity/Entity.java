// Stand-in for Minecraft's Entity (Mojang names, later game version): only what Nitro uses.
package net.minecraft.world.entity;

public class Entity {
}
