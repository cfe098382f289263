// Stand-in for Minecraft's ChatComponent (Mojang names, later game version): only what Nitro uses.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public class ChatComponent {
    public final List<Component> messages = new ArrayList<>();

    // Newest first; lines past the 100 newest are dropped.
    public void addMessage(Component message) {
        messages.add(0, message);
        while (messages.size() > 100) messages.remove(messages.size() - 1);
    }

    /**
     * clearHistory is ignored here, while the game also clears the sent-message history when it is
     * true.
     */
    public void clearMessages(boolean clearHistory) {
        messages.clear();
    }

    // The other name Nitro's mixin knows for clearMessages.
    public void clear(boolean clearHistory) {
        clearMessages(clearHistory);
    }

    public void render(GuiGraphicsExtractor graphics, int tick, int mouseX, int mouseY, boolean focused) {
        draw(graphics, focused);
    }

    // The other render signature Nitro's mixin knows; nothing shows while the chat is hidden.
    public void render(GuiGraphicsExtractor graphics, Font font, int tick, int mouseX, int mouseY, boolean focused, boolean hidden) {
        if (!hidden) draw(graphics, focused);
    }

    // Lines upward from the pose origin (the chat's bottom left): 10, or 20 when focused.
    private void draw(GuiGraphicsExtractor graphics, boolean focused) {
        int shown = Math.min(messages.size(), focused ? 20 : 10);
        for (int i = 0; i < shown; i++) graphics.text(messages.get(i).getString(), 2, -9 * (i + 1), 0xFFFFFFFF);
    }
}
