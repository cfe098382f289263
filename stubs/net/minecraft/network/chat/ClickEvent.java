// Stand-in for Minecraft's ClickEvent (Mojang names, later game version): the run-command action only.
package net.minecraft.network.chat;

public interface ClickEvent {
    record RunCommand(String command) implements ClickEvent {
    }
}
