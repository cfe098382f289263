// Stand-in for Minecraft's Player (Mojang names, later game version): only what Nitro uses.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;

public class Player extends LivingEntity {
}
