// Stand-in for Minecraft's ClientLevel (Mojang names, later game version): only what Nitro uses.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
}
