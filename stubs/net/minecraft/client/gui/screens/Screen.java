// Stand-in for Minecraft's Screen (Mojang names, later game version): only what Nitro uses.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class Screen {
    public final Component title;

    public Screen(Component title) {
        this.title = title;
    }

    public boolean isPauseScreen() {
        return true;
    }
}
