// Stand-in for Minecraft's EditBox (Mojang names, later game version): only what Nitro uses.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;

public class EditBox {
    public boolean visible = true;
    private final int x, y, width, height;
    private String value = "";
    private boolean focused;

    public EditBox(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getX() { return x; }
    public int getY() { return y; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public String getValue() { return value; }
    public boolean isFocused() { return focused; }

    // A dark box with the text in it.
    public void renderWidget(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        if (!visible) return;
        graphics.fill(x, y, x + width, y + height, focused ? 0xFFFFFFFF : 0xFFA0A0A0);
        graphics.fill(x + 1, y + 1, x + width - 1, y + height - 1, 0xFF000000);
        // Draws the whole value with no cursor, scrolling or clipping, unlike the game's box.
        graphics.text(value, x + 4, y + (height - 8) / 2, 0xFFE0E0E0);
    }
}
