// Stand-in for Minecraft's ParticleEngine (Mojang names, later game version): only what Nitro uses.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;

public class ParticleEngine {
    public record Emitter(Entity entity, ParticleOptions type) {}

    public final List<Emitter> trackingEmitters = new ArrayList<>();

    public void createTrackingEmitter(Entity entity, ParticleOptions type) {
        // Only recorded; no particles are spawned here.
        trackingEmitters.add(new Emitter(entity, type));
    }
}
