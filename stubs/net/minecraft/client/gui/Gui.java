// Stand-in for Minecraft's Gui (Mojang names, later game version): only what Nitro uses.
package net.minecraft.client.gui;

public class Gui {
    private boolean clientLevelTeardownInProgress;
}
