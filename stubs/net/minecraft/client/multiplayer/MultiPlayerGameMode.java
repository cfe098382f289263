// Stand-in for Minecraft's MultiPlayerGameMode (Mojang names, later game version): only what Nitro uses.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class MultiPlayerGameMode {
    public final List<Entity> attacked = new ArrayList<>();

    public void attack(Player player, Entity target) {
        // Only recorded here; the game also sends the attack to the server and makes the player
        // strike.
        attacked.add(target);
    }
}
