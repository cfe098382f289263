// Stand-in for Minecraft's GenericMessageScreen (Mojang names, later game version): only what Nitro uses.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

// A screen that only shows a message, e.g. while leaving a world.
public class GenericMessageScreen extends Screen {
    public GenericMessageScreen(Component message) {
        super(message);
    }
}
