// Stand-in for Minecraft's GuiGraphicsExtractor (Mojang names, later game version): only what Nitro uses.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

// Records what is drawn: the number of fills and each text at its pose-transformed position.
public class GuiGraphicsExtractor {
    public record DrawnText(String text, int x, int y, int color) {}

    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
    public final List<DrawnText> texts = new ArrayList<>();
    public int fills;

    public Matrix3x2fStack pose() {
        return pose;
    }

    public void fill(int x0, int y0, int x1, int y1, int color) {
        fills++;
    }

    public void text(String text, int x, int y, int color) {
        Vector2f at = pose.transformPosition(x, y, new Vector2f());
        texts.add(new DrawnText(text, Math.round(at.x), Math.round(at.y), color));
    }
}
