// Stand-in for Minecraft's BossHealthOverlay (Mojang names, later game version): only what Nitro uses.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public class BossHealthOverlay {
    public record Bar(Component name, float progress) {}

    public final List<Bar> bars = new ArrayList<>();

    // Each bar's name, with the bar below it.
    public void extractRenderState(GuiGraphicsExtractor graphics) {
        // Bars sit at a fixed left x of 10 here; the game centres them on the screen.
        int y = 12;
        for (Bar bar : bars) {
            graphics.text(bar.name().getString(), 10, y - 9, 0xFFFFFFFF);
            drawBar(graphics, 10, y, bar);
            y += 19;
        }
    }

    private void drawBar(GuiGraphicsExtractor graphics, int x, int y, Bar bar) {
        graphics.fill(x, y, x + 182, y + 5, 0xFF404040);
        graphics.fill(x, y, x + Math.round(182 * bar.progress()), y + 5, 0xFFE040E0);
    }
}
