// Stand-in for Minecraft's DrawContext (class_332): paints into an image and records the strings and textures drawn.
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import javax.imageio.ImageIO;
import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class class_332 {
    public record DrawnText(String text, int x, int y, int color) { }
    public record DrawnTexture(class_2960 id, int x, int y, int w, int h) { }

    private final BufferedImage image;
    private final Graphics2D g;
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(32);
    private final Deque<Rectangle> scissors = new ArrayDeque<>();
    private final List<DrawnText> texts = new ArrayList<>();
    private final List<DrawnTexture> textures = new ArrayList<>();

    public class_332(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        g = image.createGraphics();
        g.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 9));
    }

    public int method_51421() { return image.getWidth(); }
    public int method_51443() { return image.getHeight(); }
    public Matrix3x2fStack method_51448() { return matrices; }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        if (color >>> 24 == 0) return;
        prepare(color);
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void method_25303(class_327 tr, String text, int x, int y, int color) { method_51433(tr, text, x, y, color, true); }
    public void method_27535(class_327 tr, class_2561 text, int x, int y, int color) { method_51439(tr, text, x, y, color, true); }

    public void method_27534(class_327 tr, class_2561 text, int centerX, int y, int color) {
        method_27535(tr, text, centerX - tr.method_27525(text) / 2, y, color);
    }

    public void method_51439(class_327 tr, class_2561 text, int x, int y, int color, boolean shadow) {
        tr.bake(text);
        method_51433(tr, text.getString(), x, y, color, shadow);
    }

    /** Monospaced, 6 px a character, drawn from the top of a 9 px line. */
    public void method_51433(class_327 tr, String text, int x, int y, int color, boolean shadow) {
        if (text == null || color >>> 24 == 0) return;
        Vector2f at = matrices.transformPosition(x, y, new Vector2f());
        Rectangle clip = scissors.peek();
        // The whole string is kept or dropped by where it starts against the scissor; the game
        // clips text pixel by pixel.
        if (clip != null && !clip.contains(at.x, at.y)) return;
        texts.add(new DrawnText(text, Math.round(at.x), Math.round(at.y), color));
        if (shadow) glyphs(text, x + 1, y + 1, color & 0xFF000000 | (color & 0xFCFCFC) >> 2);
        glyphs(text, x, y, color);
    }

    private void glyphs(String text, int x, int y, int color) {
        prepare(color);
        for (int i = 0; i < text.length(); i++) g.drawString(text.substring(i, i + 1), x + 6 * i, y + 7);
    }

    public void method_25290(RenderPipeline pipeline, class_2960 id, int x, int y, float u, float v, int w, int h, int texW, int texH) {
        method_25290(pipeline, id, x, y, u, v, w, h, texW, texH, -1);
    }

    /** Textures are flat boxes here, one shade per texture id, with the tint's alpha. */
    public void method_25290(RenderPipeline pipeline, class_2960 id, int x, int y, float u, float v, int w, int h, int texW, int texH, int color) {
        Vector2f at = matrices.transformPosition(x, y, new Vector2f());
        textures.add(new DrawnTexture(id, Math.round(at.x), Math.round(at.y), w, h));
        method_25294(x, y, x + w, y + h, color & 0xFF000000 | id.hashCode() & 0x7F7F7F | 0x404040);
    }

    public void method_25302(RenderPipeline pipeline, class_2960 id, int x, int y, float u, float v, int w, int h, int regionW, int regionH, int texW, int texH) {
        method_25290(pipeline, id, x, y, u, v, w, h, texW, texH);
    }

    /** Later draws keep inside this box (given in current coordinates) and any box already set. */
    public void method_44379(int x1, int y1, int x2, int y2) {
        Vector2f a = matrices.transformPosition(x1, y1, new Vector2f());
        Vector2f b = matrices.transformPosition(x2, y2, new Vector2f());
        Rectangle r = new Rectangle(Math.round(a.x), Math.round(a.y), Math.round(b.x - a.x), Math.round(b.y - a.y));
        Rectangle top = scissors.peek();
        scissors.push(top == null ? r : r.intersection(top));
    }

    /**
     * An empty stack throws NoSuchElementException here, where the game throws
     * IllegalStateException.
     */
    public void method_44380() { scissors.pop(); }

    private void prepare(int color) {
        g.setTransform(new AffineTransform());
        g.setClip(scissors.peek());
        g.setTransform(new AffineTransform(matrices.m00(), matrices.m01(), matrices.m10(), matrices.m11(), matrices.m20(), matrices.m21()));
        g.setColor(new Color(color, true));
    }

    // ---- host helpers (not game API) ----

    public BufferedImage image() { return image; }
    public List<DrawnText> texts() { return texts; }
    public List<DrawnTexture> textures() { return textures; }

    public void savePng(Path file) throws IOException { ImageIO.write(image, "png", file.toFile()); }
}
