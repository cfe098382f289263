// Stand-in for Minecraft's ParticleOptions (Mojang names, later game version): only what Nitro uses.
package net.minecraft.core.particles;

public record ParticleOptions(String name) {
}
