// Stand-in for Minecraft's LocalPlayer (Mojang names, later game version): only what Nitro uses.
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
}
