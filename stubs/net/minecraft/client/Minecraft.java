// Stand-in for Minecraft's Minecraft (Mojang names, later game version): only what Nitro uses.
package net.minecraft.client;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.GenericMessageScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;

public class Minecraft {
    private static Minecraft instance;
    private final Thread thread = Thread.currentThread();
    public final Gui gui = new Gui();
    public final ParticleEngine particleEngine = new ParticleEngine();
    public LocalPlayer player;
    public ClientLevel level;
    public Screen screen;

    public Minecraft() {
        instance = this;
    }

    // The one client: the last one made, else a new one.
    public static Minecraft getInstance() {
        // Before any client exists, this stub builds a new one; the game's getInstance only
        // returns the stored instance.
        return instance != null ? instance : new Minecraft();
    }

    public boolean isSameThread() {
        return Thread.currentThread() == thread;
    }

    // Paused while an open screen pauses the game.
    public boolean isPaused() {
        return screen != null && screen.isPauseScreen();
    }

    // Leaves the world behind a message screen that names the reason.
    public void disconnectFromWorld(Component reason) {
        // The game's disconnect also tears down the connection, sounds and other client state;
        // here only the screen, level and player change.
        screen = new GenericMessageScreen(reason);
        level = null;
        player = null;
    }

    // True when a click starts an attack, which it does not while the player uses an item. The
    // player is read as a LivingEntity here and as a LocalPlayer in continueAttack.
    public boolean startAttack() {
        LivingEntity self = player;
        return self != null && !self.isUsingItem();
    }

    // True when a held click goes on breaking, which it does not while the player uses an item.
    public boolean continueAttack(boolean down) {
        return down && player != null && !player.isUsingItem();
    }
}
