// Stand-in for Minecraft's ParticleTypes (Mojang names, later game version): only what Nitro uses.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final ParticleOptions CRIT = new ParticleOptions("crit");
    public static final ParticleOptions ENCHANTED_HIT = new ParticleOptions("enchanted_hit");
}
