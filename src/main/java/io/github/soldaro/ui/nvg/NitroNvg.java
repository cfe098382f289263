/*
 * Draws 2D overlay shapes, text and images through one shared NanoVG GL3 context into an offscreen
 * framebuffer, then copies that framebuffer onto the GUI through a texture registered under a
 * fixed id. A frame runs begin, then any number of drawing calls, then end. begin saves the
 * caller's GL state, binds and clears the offscreen target, and scales NanoVG from GUI units to
 * framebuffer pixels. end flushes NanoVG, restores the saved GL state and, when given a draw
 * context, blits the result once. The context, fonts, image cache, framebuffer objects and frame
 * flags are all static, and the context is created lazily; a failed creation is remembered and not
 * retried.
 */
package io.github.soldaro.ui.nvg;

import com.mojang.blaze3d.systems.GpuDevice;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.textures.AddressMode;
import com.mojang.blaze3d.textures.FilterMode;
import com.mojang.blaze3d.textures.GpuTexture;
import com.mojang.blaze3d.textures.GpuTextureView;
import com.mojang.blaze3d.textures.TextureFormat;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_1044;
import net.minecraft.class_10799;
import net.minecraft.class_10868;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3298;
import net.minecraft.class_332;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.nanovg.NVGColor;
import org.lwjgl.nanovg.NVGPaint;
import org.lwjgl.nanovg.NanoVG;
import org.lwjgl.nanovg.NanoVGGL3;
import org.lwjgl.opengl.GL11C;
import org.lwjgl.opengl.GL12C;
import org.lwjgl.opengl.GL13C;
import org.lwjgl.opengl.GL15C;
import org.lwjgl.opengl.GL20C;
import org.lwjgl.opengl.GL30C;
import org.lwjgl.opengl.GL33C;
import org.lwjgl.opengl.GL44C;
import org.lwjgl.system.MemoryUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * NanoVG primitives for Nitro overlays.
 *
 * <p>Uses <b>NanoVGGL3</b> only — a single shared context for the whole mod.
 *
 * <h3>Per-frame contract (offscreen — the ONLY path)</h3>
 * <ol>
 *   <li>{@code begin(w,h)} — save GL state, render into the NVG offscreen FBO, clear transparent</li>
 *   <li>{@code nvgEndFrame} — flush geometry to the FBO color texture</li>
 *   <li>{@code end(ctx, guiW, guiH)} — restore GL, blit FBO → GUI via permanent overlay id</li>
 * </ol>
 */
public final class NitroNvg {

    private static final Logger LOG = LoggerFactory.getLogger("nitroclient");
    private static final boolean OFFSCREEN = true;
    /**
     * Id under which the offscreen color texture is registered; blitRect draws from this id.
     */
    private static final class_2960 OVERLAY_ID =
        class_2960.method_60655("nitro", "dynamic/nvg_overlay");

    private static final int GPU_TEX_USAGE = 15;

    /**
     * NanoVG context handle. It stays 0 until ensure succeeds and is set back to 0 when
     * initialisation throws.
     */
    private static long ctx;
    /**
     * Set once initialisation fails; ensure then returns at once, so creation is not retried.
     */
    private static boolean failed;
    /**
     * True only between a begin that got through setup and the matching end; drawing calls check
     * it through active().
     */
    private static boolean active;
    /**
     * Set when nvgEndFrame succeeded and cleared by blitToGui on every path, so each flushed frame
     * is blitted at most once.
     */
    private static boolean pendingComposite;

    /**
     * A value of -1 means the font did not load, and text() then draws nothing for that face.
     */
    private static int fontUi = -1;
    private static int fontBrand = -1;

    /**
     * Native buffers handed to NanoVG are kept referenced here for the life of the context. Fonts
     * are registered with freeData false, so NanoVG reads their memory in place.
     */
    private static final List<ByteBuffer> pinned = new ArrayList<>();
    /**
     * Maps an asset id to its NanoVG image handle. Missing or undecodable images are cached as 0
     * or below, so a failed lookup is not repeated each frame.
     */
    private static final Map<String, Integer> images = new HashMap<>();
    /**
     * COLOR2 exists so that a gradient can hold two colors at once. PAINT is shared, so each
     * primitive fills it just before use.
     */
    private static final NVGColor COLOR = NVGColor.create();
    private static final NVGColor COLOR2 = NVGColor.create();
    private static final NVGPaint PAINT = NVGPaint.create();

    /**
     * GL names of the framebuffer and its depth-stencil renderbuffer; colorTex is the GL name
     * behind gpuColor.
     */
    private static int fbo;
    private static int colorTex;
    private static int rbo;
    /**
     * Size of the current attachments; ensureFbo rebuilds them when the framebuffer size changes.
     */
    private static int fboW;
    private static int fboH;
    private static GpuTexture gpuColor;
    private static GpuTextureView gpuColorView;
    private static OverlayTexture overlayTexture;

    private static int blitProgram;
    private static int blitVao;
    /**
     * All-zero RGBA, used for both the texture clear and the buffer clear.
     */
    private static final float[] TRANSPARENT = {0f, 0f, 0f, 0f};

    private NitroNvg() {
    }

    public static boolean active() {
        // Needs the flag and a live context, so a context lost after begin still stops all drawing
        // calls.
        return active && ctx != 0L;
    }

    public static boolean ready() {
        // Calling this triggers lazy creation of the context and fonts.
        ensure();
        return ctx != 0L;
    }

    /** Begins a frame like {@link #begin} and reports whether it is active. */
    public static boolean beginForOverlay(int guiW, int guiH) {
        begin(guiW, guiH);
        return active();
    }

    /**
     * Starts an offscreen frame in GUI coordinates. If setup throws, the saved GL state is
     * restored and the frame stays inactive.
     */
    public static void begin(int guiW, int guiH) {
        // Returns before creating anything when the GUI size is zero or negative.
        if (guiW <= 0 || guiH <= 0) return;
        ensure();
        if (ctx == 0L) return;
        // A frame still open is flushed without a blit, and its pixels are cleared further down.
        if (active) end();

        // The framebuffer can be larger than the GUI. With a GUI of 480x270 and a framebuffer of
        // 1920x1080, the scale on the nvgScale line below is 4 by 4, so callers pass GUI
        // coordinates and the result renders at full resolution.
        int[] fb = framebufferSize();
        int fw = Math.max(1, fb[0]);
        int fh = Math.max(1, fb[1]);

        // The state is saved before any GL change, so the catch below can put everything back.
        GlState.save();
        try {
            ensureFbo(fw, fh);

            GL30C.glBindFramebuffer(GL30C.GL_FRAMEBUFFER, fbo);
            GL11C.glViewport(0, 0, fw, fh);
            // Scissor is disabled so the clear covers the whole texture rather than a region left
            // over from the caller.
            GL11C.glDisable(GL11C.GL_SCISSOR_TEST);
            GL11C.glColorMask(true, true, true, true);
            clearOverlayToTransparent();

            // NanoVG expects default bindings; this resets what the game left bound before
            // nvgBeginFrame.
            prepareNvgGl();
            // The pixel ratio is 1 because the scaling to GUI units is applied explicitly on the
            // next line.
            NanoVG.nvgBeginFrame(ctx, fw, fh, 1f);
            NanoVG.nvgScale(ctx, (float) fw / guiW, (float) fh / guiH);
            active = true;
        } catch (Throwable t) {
            // active stays false, so drawing calls become no-ops until the next successful begin.
            LOG.warn("NanoVG begin failed", t);
            active = false;
            GlState.restore();
        }
    }

    public static void end() {
        // Flushes without drawing to the GUI; pendingComposite stays set, so a later end(context,
        // ...) made while no frame is active still blits it.
        end(null, 0, 0);
    }

    /**
     * clips holds groups of four ints (x, y, width, height) in GUI units. With fewer than four
     * values the whole screen is blitted.
     */
    public static void end(class_332 context, int guiW, int guiH, int... clips) {
        if (!active) {
            // With no frame open, this path only delivers a result left by an earlier end() that
            // had no context.
            if (context != null && pendingComposite) {
                blitToGui(context, guiW, guiH, clips);
            }
            return;
        }
        // Cleared before flushing, so a throw cannot leave drawing calls writing into a finished
        // frame.
        active = false;

        try {
            // Bindings may have changed since begin, and nvgEndFrame issues the actual GL draws.
            prepareNvgGl();
            NanoVG.nvgEndFrame(ctx);
            pendingComposite = true;
        } catch (Throwable t) {
            LOG.warn("NanoVG end failed", t);
            pendingComposite = false;
        } finally {
            // Restored in finally so the caller gets its framebuffer and viewport back even if the
            // flush fails. The blit below therefore draws into the caller's target.
            GlState.restore();
        }

        if (context != null) {
            blitToGui(context, guiW, guiH, clips);
        }
    }

    public static void composite() {
    }

    private static void blitToGui(class_332 context, int guiW, int guiH, int[] clips) {
        // Every early return also drops the pending frame, so a stale result is not drawn later.
        if (!pendingComposite || gpuColorView == null || context == null || guiW <= 0 || guiH <= 0) {
            pendingComposite = false;
            return;
        }
        pendingComposite = false;
        try {
            // Rebinds the current texture and view to OVERLAY_ID before drawing from that id.
            registerOverlay();
            if (clips == null || clips.length < 4) {
                blitRect(context, guiW, guiH, 0, 0, guiW, guiH);
                return;
            }
            // Values past the last full group of four are ignored; for example, six values give
            // one rectangle.
            for (int i = 0; i + 3 < clips.length; i += 4) {
                blitRect(context, guiW, guiH, clips[i], clips[i + 1], clips[i + 2], clips[i + 3]);
            }
        } catch (Throwable t) {
            LOG.warn("NanoVG overlay blit failed", t);
        }
    }

    private static void blitRect(class_332 context, int guiW, int guiH,
                                 int clipX, int clipY, int clipW, int clipH) {
        if (clipW <= 0 || clipH <= 0) return;
        // The clip's origin is pulled onto the screen, its size loses the part cut off that way,
        // and it is cut to what remains of the screen.
        int px = Math.max(0, clipX);
        int py = Math.max(0, clipY);
        // For a clip of (-10, 5, 50, 20) on a 100x50 GUI: px = 0 and pw = min(50 - 10, 100 - 0) =
        // 40, while py = 5 and ph = min(20 - 0, 50 - 5) = 20.
        int pw = Math.min(clipW - (px - clipX), guiW - px);
        int ph = Math.min(clipH - (py - clipY), guiH - py);
        if (pw <= 0 || ph <= 0) return;
        // Negative height flips the FBO texture vertically.
        context.method_25302(class_10799.field_59968, OVERLAY_ID,
            px, py, px, guiH - py, pw, ph, pw, -ph, guiW, guiH);
    }

    // ── Primitives ───────────────────────────────────────────────────────────

    public static void fillRoundRect(float x, float y, float w, float h, float radius, int argb) {
        // Zero-size shapes and fully transparent colors are skipped before any path is built.
        if (!active() || w <= 0f || h <= 0f || alpha(argb) <= 0) return;
        // The radius is clamped to [0, half the shorter side]. A 40x10 box with radius 8 gets
        // radius 5, a full pill.
        radius = Math.max(0f, Math.min(radius, Math.min(w, h) / 2f));
        NanoVG.nvgBeginPath(ctx);
        // Near-zero radii use a plain rectangle path instead of a rounded one.
        if (radius <= 0.01f) {
            NanoVG.nvgRect(ctx, x, y, w, h);
        } else {
            NanoVG.nvgRoundedRect(ctx, x, y, w, h, radius);
        }
        NanoVG.nvgFillColor(ctx, rgba(argb, COLOR));
        NanoVG.nvgFill(ctx);
    }

    public static void fillCircle(float cx, float cy, float r, int argb) {
        if (!active() || r <= 0f || alpha(argb) <= 0) return;
        NanoVG.nvgBeginPath(ctx);
        NanoVG.nvgCircle(ctx, cx, cy, r);
        NanoVG.nvgFillColor(ctx, rgba(argb, COLOR));
        NanoVG.nvgFill(ctx);
    }

    public static void fillRect(float x, float y, float w, float h, int argb) {
        fillRoundRect(x, y, w, h, 0f, argb);
    }

    /**
     * Draws a 1-unit outline that sits inside the box.
     */
    public static void strokeRoundRect(float x, float y, float w, float h, float radius, int argb) {
        if (!active() || w <= 0f || h <= 0f || alpha(argb) <= 0) return;
        radius = Math.max(0f, Math.min(radius, Math.min(w, h) / 2f));
        NanoVG.nvgBeginPath(ctx);
        NanoVG.nvgStrokeWidth(ctx, 1f);
        NanoVG.nvgStrokeColor(ctx, rgba(argb, COLOR));
        // The path is inset by half the stroke width so the stroke stays inside the box. A box at
        // (0, 0, 20, 10) strokes the path (0.5, 0.5, 19, 9), and its radius shrinks by the same
        // half unit.
        NanoVG.nvgRoundedRect(ctx, x + 0.5f, y + 0.5f, w - 1f, h - 1f, Math.max(0f, radius - 0.5f));
        NanoVG.nvgStroke(ctx);
    }

    public static void fillHGradient(float x, float y, float w, float h, float radius, int left, int right) {
        // There is no alpha check, since either end of the gradient may be visible.
        if (!active() || w <= 0f || h <= 0f) return;
        radius = Math.max(0f, Math.min(radius, Math.min(w, h) / 2f));
        // The paint is built before the path, and the two ends go into separate color structs
        // because both are read during this call.
        NanoVG.nvgLinearGradient(ctx, x, y, x + w, y, rgba(left, COLOR), rgba(right, COLOR2), PAINT);
        NanoVG.nvgBeginPath(ctx);
        NanoVG.nvgRoundedRect(ctx, x, y, w, h, radius);
        NanoVG.nvgFillPaint(ctx, PAINT);
        NanoVG.nvgFill(ctx);
    }

    public static void fillVGradient(float x, float y, float w, float h, float radius, int top, int bottom) {
        if (!active() || w <= 0f || h <= 0f) return;
        radius = Math.max(0f, Math.min(radius, Math.min(w, h) / 2f));
        NanoVG.nvgLinearGradient(ctx, x, y, x, y + h, rgba(top, COLOR), rgba(bottom, COLOR2), PAINT);
        NanoVG.nvgBeginPath(ctx);
        NanoVG.nvgRoundedRect(ctx, x, y, w, h, radius);
        NanoVG.nvgFillPaint(ctx, PAINT);
        NanoVG.nvgFill(ctx);
    }

    public static void textUi(String text, float x, float y, int argb, float scale) {
        // The font size is 8 units times the scale, with the scale floored at 0.25. A scale of 1.5
        // gives 12, and any scale below 0.25 gives 2.
        text(text, x, y, argb, 8f * Math.max(0.25f, scale), false, false);
    }

    public static void textUiMiddle(String text, float x, float y, int argb, float scale) {
        text(text, x, y, argb, 8f * Math.max(0.25f, scale), false, true);
    }

    /**
     * Unlike textUi, size is given directly in GUI units.
     */
    public static void textBrand(String text, float x, float y, int argb, float size) {
        text(text, x, y, argb, size, true, false);
    }

    public static void textBrandMiddle(String text, float x, float y, int argb, float size) {
        text(text, x, y, argb, size, true, true);
    }

    /**
     * Works without an active frame. It uses the same face, size and spacing as textUi, so the
     * measured width matches what is drawn at that scale.
     */
    public static float measureUi(String text, float scale) {
        ensure();
        if (ctx == 0L || text == null || text.isEmpty()) return 0f;
        NanoVG.nvgFontFaceId(ctx, fontUi);
        NanoVG.nvgFontSize(ctx, 8f * Math.max(0.25f, scale));
        NanoVG.nvgTextLetterSpacing(ctx, 0f);
        // With a null bounds buffer, nvgTextBounds returns only the horizontal advance.
        return NanoVG.nvgTextBounds(ctx, 0f, 0f, text, (FloatBuffer) null);
    }

    public static float measureBrand(String text, float size) {
        ensure();
        if (ctx == 0L || text == null || text.isEmpty()) return 0f;
        // Falls back to the UI face when no brand face loaded.
        int face = fontBrand >= 0 ? fontBrand : fontUi;
        if (face < 0) return 0f;
        NanoVG.nvgFontFaceId(ctx, face);
        NanoVG.nvgFontSize(ctx, size);
        NanoVG.nvgTextLetterSpacing(ctx, 0.9f);
        float w = NanoVG.nvgTextBounds(ctx, 0f, 0f, text, (FloatBuffer) null);
        // Letter spacing is context state, so it is reset to 0 for later UI text.
        NanoVG.nvgTextLetterSpacing(ctx, 0f);
        return w;
    }

    /**
     * Draws a loaded image stretched over the rectangle. The alpha in argb sets opacity, and a
     * non-white RGB tints the image.
     */
    public static void image(String id, float x, float y, float w, float h, int argb) {
        if (!active() || w <= 0f || h <= 0f || alpha(argb) <= 0) return;
        int img = imageHandle(id);
        // A handle of 0 or below means the image is missing or failed to decode.
        if (img <= 0) return;
        float a = alpha(argb) / 255f;
        // Opacity comes from the alpha byte: 0x80FFFFFF gives 128/255, about 0.5, and no tint.
        NanoVG.nvgImagePattern(ctx, x, y, w, h, 0f, img, a, PAINT);
        // A pure-white RGB keeps the image's own colors. Any other RGB overwrites the paint's
        // inner and outer colors, which tints the image.
        if ((argb & 0x00FFFFFF) != 0x00FFFFFF) {
            rgba(argb, COLOR);
            PAINT.innerColor(COLOR);
            PAINT.outerColor(COLOR);
        }
        NanoVG.nvgBeginPath(ctx);
        NanoVG.nvgRect(ctx, x, y, w, h);
        NanoVG.nvgFillPaint(ctx, PAINT);
        NanoVG.nvgFill(ctx);
    }

    /**
     * Each push saves NanoVG state and must be paired with one popScissor. The new scissor is
     * intersected with any enclosing one.
     */
    public static void pushScissor(float x, float y, float w, float h) {
        if (!active()) return;
        NanoVG.nvgSave(ctx);
        NanoVG.nvgIntersectScissor(ctx, x, y, w, h);
    }

    public static void popScissor() {
        if (!active()) return;
        NanoVG.nvgRestore(ctx);
    }

    /**
     * Scales about the center of the box (0, 0, width, height). With width 200, height 100 and
     * scale 0.5, the point (100, 50) stays fixed and (0, 0) maps to (50, 25).
     */
    public static void pushScaleAround(float width, float height, float scale) {
        if (!active()) return;
        NanoVG.nvgSave(ctx);
        NanoVG.nvgTranslate(ctx, width / 2f, height / 2f);
        NanoVG.nvgScale(ctx, scale, scale);
        NanoVG.nvgTranslate(ctx, -width / 2f, -height / 2f);
    }

    /**
     * Pops the same NanoVG state stack as popScissor, so each push must be matched by exactly one
     * pop in reverse order.
     */
    public static void popTransform() {
        if (!active()) return;
        NanoVG.nvgRestore(ctx);
    }

    /**
     * The stroke width is in GUI units and is scaled with everything else.
     */
    public static void line(float x1, float y1, float x2, float y2, float width, int argb) {
        if (!active() || alpha(argb) <= 0) return;
        NanoVG.nvgBeginPath(ctx);
        NanoVG.nvgMoveTo(ctx, x1, y1);
        NanoVG.nvgLineTo(ctx, x2, y2);
        NanoVG.nvgStrokeWidth(ctx, width);
        NanoVG.nvgStrokeColor(ctx, rgba(argb, COLOR));
        NanoVG.nvgStroke(ctx);
    }

    public static void drawEditBox(float x, float y, float w, float h,
                                   String text, String placeholder, boolean focused) {
        if (!active()) return;
        // A radius of h/2 makes the box a pill. The border is brighter while focused.
        fillRoundRect(x, y, w, h, h / 2f, 0xCC101218);
        strokeRoundRect(x, y, w, h, h / 2f, focused ? 0x66FFFFFF : 0x33FFFFFF);
        String shown = text == null ? "" : text;
        boolean empty = shown.isEmpty();
        String draw = empty ? (placeholder == null ? "" : placeholder) : shown;
        // Placeholder text is drawn in grey and real text in white.
        int color = empty ? 0xFF6E6E6E : 0xFFFFFFFF;
        if (!draw.isEmpty()) {
            textUiMiddle(draw, x + 8f, y + h / 2f, color, 1f);
        }
        // Caret blinks every 400 ms.
        if (focused && (System.currentTimeMillis() / 400L) % 2L == 0L) {
            // The caret sits after the measured width of the real text, past the same 8-unit left
            // padding the text uses. It measures at scale 1 to match textUiMiddle above.
            float caret = x + 8f + (empty ? 0f : measureUi(shown, 1f));
            fillRect(caret, y + 3f, 1f, h - 6f, 0xFFFFFFFF);
        }
    }

    private static void text(String text, float x, float y, int argb, float size, boolean brand, boolean middle) {
        if (!active() || text == null || text.isEmpty() || alpha(argb) <= 0) return;
        int face = brand ? fontBrand : fontUi;
        // ensure copies the UI face into the brand face when the brand font fails, so this only
        // skips when the needed face never loaded.
        if (face < 0) return;
        NanoVG.nvgFontFaceId(ctx, face);
        NanoVG.nvgFontSize(ctx, size);
        NanoVG.nvgFontBlur(ctx, 0f);
        // Brand text uses 0.9 letter spacing, matching measureBrand, and the spacing is reset to 0
        // on the last line of this method.
        NanoVG.nvgTextLetterSpacing(ctx, brand ? 0.9f : 0f);
        // Middle alignment puts y at the vertical center of the text; otherwise y is its top edge.
        int valign = middle ? NanoVG.NVG_ALIGN_MIDDLE : NanoVG.NVG_ALIGN_TOP;
        NanoVG.nvgTextAlign(ctx, NanoVG.NVG_ALIGN_LEFT | valign);
        NanoVG.nvgFillColor(ctx, rgba(argb, COLOR));
        NanoVG.nvgText(ctx, x, y, text);
        if (brand) NanoVG.nvgTextLetterSpacing(ctx, 0f);
    }

    // ── Init ───────────────────────────────────────────────────────────────────

    private static void ensure() {
        // Lazily creates the context and fonts. A throw sets failed and clears ctx, so later calls
        // fall back to doing nothing.
        if (failed || ctx != 0L) return;
        try {
            // Asks for stencil strokes first and retries with antialiasing alone if that context
            // cannot be created.
            ctx = NanoVGGL3.nvgCreate(NanoVGGL3.NVG_ANTIALIAS
                | NanoVGGL3.NVG_STENCIL_STROKES);
            if (ctx == 0L) {
                ctx = NanoVGGL3.nvgCreate(NanoVGGL3.NVG_ANTIALIAS);
            }
            if (ctx == 0L) {
                failed = true;
                LOG.error("NanoVGGL3.nvgCreate returned 0");
                return;
            }
            // UI font selection: Medium under "inter", or Regular if Medium is missing, and then
            // the "inter-medium" registration replaces it whenever that one loads.
            fontUi = loadFont("inter", "nvg/Inter-Medium.ttf");
            if (fontUi < 0) fontUi = loadFont("inter", "nvg/Inter-Regular.ttf");
            int medium = loadFont("inter-medium", "nvg/Inter-Medium.ttf");
            if (medium >= 0) fontUi = medium;
            fontBrand = loadFont("outfit", "nvg/Outfit-ExtraBold.ttf");
            if (fontBrand < 0) fontBrand = fontUi;
            LOG.info("Nitro NanoVG ready (offscreen={}, uiFont={}, brandFont={})",
                OFFSCREEN, fontUi, fontBrand);
        } catch (Throwable t) {
            failed = true;
            ctx = 0L;
            LOG.error("NanoVG init failed — menus stay on Minecraft GUI", t);
        }
    }

    /**
     * Returns -1 when the asset cannot be read, otherwise NanoVG's font id, which is also negative
     * on failure.
     */
    private static int loadFont(String name, String path) {
        ByteBuffer buffer = readAsset(path);
        if (buffer == null) {
            LOG.warn("NanoVG font missing: {}", path);
            return -1;
        }
        pinned.add(buffer);
        // Resets GL bindings before NanoVG touches GL.
        prepareNvgGl();
        int id = NanoVG.nvgCreateFontMem(ctx, name, buffer, false);
        if (id < 0) LOG.warn("NanoVG nvgCreateFontMem failed: {}", path);
        return id;
    }

    /**
     * An id without a colon uses the "nitro" namespace: "gui/logo.png" reads nitro:gui/logo.png,
     * while "mod:tex/a.png" reads namespace mod and path tex/a.png.
     */
    private static int imageHandle(String id) {
        Integer cached = images.get(id);
        if (cached != null) return cached;
        int colon = id.indexOf(':');
        String ns = colon < 0 ? "nitro" : id.substring(0, colon);
        String path = colon < 0 ? id : id.substring(colon + 1);
        ByteBuffer png = readAssetId(ns, path);
        if (png == null) {
            // A missing asset is cached as 0, so later calls return 0 without reading it again.
            images.put(id, 0);
            return 0;
        }
        pinned.add(png);
        prepareNvgGl();
        // The result is cached even when decoding failed, which also stops repeated attempts.
        int handle = NanoVG.nvgCreateImageMem(ctx, 0, png);
        if (handle <= 0) LOG.warn("NanoVG image decode failed: {}", id);
        images.put(id, handle);
        return handle;
    }

    private static ByteBuffer readAsset(String path) {
        return readAssetId("nitro", path);
    }

    /**
     * Tries the resource lookup reached through class_310 first, then the classpath under
     * /assets/ns/path, and returns null when both fail. The returned buffer is native memory that
     * the caller takes over.
     */
    private static ByteBuffer readAssetId(String ns, String path) {
        try {
            class_310 client = class_310.method_1551();
            if (client != null && client.method_1478() != null) {
                Optional<class_3298> res = client.method_1478()
                    .method_14486(class_2960.method_60655(ns, path));
                if (res.isPresent()) {
                    try (InputStream in = res.get().method_14482()) {
                        return malloc(in.readAllBytes());
                    }
                }
            }
        } catch (Throwable ignored) {
            // fall through to classpath lookup
        }
        try (InputStream in = NitroNvg.class.getResourceAsStream("/assets/" + ns + "/" + path)) {
            if (in != null) return malloc(in.readAllBytes());
        } catch (Throwable ignored) {
        }
        return null;
    }

    private static ByteBuffer malloc(byte[] bytes) {
        ByteBuffer buffer = MemoryUtil.memAlloc(bytes.length);
        // flip leaves position 0 and limit equal to the byte count, ready for NanoVG to read.
        buffer.put(bytes).flip();
        return buffer;
    }

    /**
     * Unpacks 0xAARRGGBB into 0..1 floats. 0x80FF0000 gives r = 1, g = 0, b = 0 and a = 128/255,
     * about 0.502.
     */
    private static NVGColor rgba(int argb, NVGColor out) {
        out.r(((argb >>> 16) & 0xFF) / 255f);
        out.g(((argb >>> 8) & 0xFF) / 255f);
        out.b((argb & 0xFF) / 255f);
        out.a(((argb >>> 24) & 0xFF) / 255f);
        return out;
    }

    private static int alpha(int argb) {
        // The unsigned shift keeps opaque colors positive: 0xFF000000 gives 255.
        return (argb >>> 24) & 0xFF;
    }

    // ── Offscreen FBO (internal — callers only use begin/end) ──────────────────

    private static void clearOverlayToTransparent() {
        // Clears the texture directly when the GL 4.4 call is available and ignores failure, then
        // clears the bound draw buffer.
        if (colorTex != 0) {
            try {
                GL44C.glClearTexImage(colorTex, 0, GL11C.GL_RGBA, GL11C.GL_FLOAT, TRANSPARENT);
            } catch (Throwable ignored) {
            }
        }
        GL30C.glClearBufferfv(GL30C.GL_COLOR, 0, TRANSPARENT);
        // Depth is cleared to 1 and stencil to 0; NanoVG uses the stencil buffer for fills and
        // antialiased strokes.
        GL30C.glClearBufferfi(GL30C.GL_DEPTH_STENCIL, 0, 1.0f, 0);
    }

    /**
     * Reads the window's framebuffer size in pixels, falling back to 1x1 on any failure; both
     * sides are at least 1.
     */
    private static int[] framebufferSize() {
        int[] w = {1};
        int[] h = {1};
        try {
            long handle = class_310.method_1551().method_22683().method_4490();
            GLFW.glfwGetFramebufferSize(handle, w, h);
        } catch (Throwable ignored) {
        }
        return new int[]{Math.max(1, w[0]), Math.max(1, h[0])};
    }

    private static void ensureFbo(int w, int h) {
        // Reuses the target when the size matches and the texture is still open; it only
        // re-registers the overlay in that case.
        if (fbo != 0 && fboW == w && fboH == h && gpuColor != null && !gpuColor.isClosed()) {
            registerOverlay();
            return;
        }
        deleteFbo();

        GpuDevice device = RenderSystem.getDevice();
        // The color texture comes from the game's GPU device so it can be registered as a GUI
        // texture; colorTex is its raw GL name, used for the attachment.
        gpuColor = device.createTexture(() -> "Nitro NanoVG", GPU_TEX_USAGE,
            TextureFormat.RGBA8, w, h, 1, 1);
        gpuColorView = device.createTextureView(gpuColor);
        colorTex = ((class_10868) (Object) gpuColor).method_68427();

        rbo = GL30C.glGenRenderbuffers();
        GL30C.glBindRenderbuffer(GL30C.GL_RENDERBUFFER, rbo);
        // A combined depth-stencil renderbuffer supplies the stencil NanoVG needs.
        GL30C.glRenderbufferStorage(GL30C.GL_RENDERBUFFER, GL30C.GL_DEPTH24_STENCIL8, w, h);

        fbo = GL30C.glGenFramebuffers();
        GL30C.glBindFramebuffer(GL30C.GL_FRAMEBUFFER, fbo);
        GL30C.glFramebufferTexture2D(GL30C.GL_FRAMEBUFFER, GL30C.GL_COLOR_ATTACHMENT0,
            GL11C.GL_TEXTURE_2D, colorTex, 0);
        GL30C.glFramebufferRenderbuffer(GL30C.GL_FRAMEBUFFER, GL30C.GL_DEPTH_STENCIL_ATTACHMENT,
            GL30C.GL_RENDERBUFFER, rbo);

        int status = GL30C.glCheckFramebufferStatus(GL30C.GL_FRAMEBUFFER);
        if (status != GL30C.GL_FRAMEBUFFER_COMPLETE) {
            // The throw reaches begin's catch. fboW and fboH are set only after this check, so a
            // failed build is rebuilt on the next begin.
            throw new IllegalStateException("NanoVG FBO incomplete: " + status);
        }
        fboW = w;
        fboH = h;
        registerOverlay();
    }

    /**
     * Creates the single OverlayTexture lazily, points it at the current texture and view, and
     * registers it under OVERLAY_ID. Nothing is registered while there is no texture or no
     * class_310 instance with a method_1531 result.
     */
    private static void registerOverlay() {
        if (gpuColor == null || gpuColorView == null) return;
        class_310 client = class_310.method_1551();
        if (client == null || client.method_1531() == null) return;
        if (overlayTexture == null) {
            overlayTexture = new OverlayTexture();
        }
        overlayTexture.attach(gpuColor, gpuColorView);
        client.method_1531().method_4616(OVERLAY_ID, overlayTexture);
    }

    /**
     * colorTex is only zeroed here because the texture is released by closing gpuColor. The
     * overlay wrapper is detached so it holds no closed texture.
     */
    private static void deleteFbo() {
        if (fbo != 0) {
            GL30C.glDeleteFramebuffers(fbo);
            fbo = 0;
        }
        if (rbo != 0) {
            GL30C.glDeleteRenderbuffers(rbo);
            rbo = 0;
        }
        colorTex = 0;
        if (gpuColorView != null) {
            try {
                gpuColorView.close();
            } catch (Throwable ignored) {
            }
            gpuColorView = null;
        }
        if (gpuColor != null) {
            try {
                gpuColor.close();
            } catch (Throwable ignored) {
            }
            gpuColor = null;
        }
        if (overlayTexture != null) {
            overlayTexture.attach(null, null);
        }
    }

    /**
     * Wrapper whose fields point at the shared offscreen texture, view and sampler. close only
     * drops the references, so closing the wrapper leaves the texture open; deleteFbo closes it.
     */
    private static final class OverlayTexture extends class_1044 {
        void attach(GpuTexture texture, GpuTextureView view) {
            this.field_56974 = texture;
            this.field_60597 = view;
            if (texture != null) {
                // Clamp-to-edge addressing with linear filtering, so sampling at the border does
                // not wrap to the opposite edge.
                this.field_63613 = RenderSystem.getSamplerCache().method_75293(
                    AddressMode.CLAMP_TO_EDGE, AddressMode.CLAMP_TO_EDGE,
                    FilterMode.LINEAR, FilterMode.LINEAR, false);
            }
        }

        @Override
        public void close() {
            this.field_56974 = null;
            this.field_60597 = null;
        }
    }

    /**
     * Builds a fullscreen pass once. The vertex shader derives three vertices from gl_VertexID, so
     * one oversized triangle covers the screen with an empty VAO, and v is flipped so the texture
     * reads bottom-up.
     */
    private static void ensureBlit() {
        if (blitProgram != 0) return;
        int vs = compile(GL20C.GL_VERTEX_SHADER,
            "#version 330 core\n"
                + "const vec2 p[3] = vec2[](vec2(-1.0,-1.0), vec2(3.0,-1.0), vec2(-1.0,3.0));\n"
                + "const vec2 u[3] = vec2[](vec2(0.0,0.0), vec2(2.0,0.0), vec2(0.0,2.0));\n"
                + "out vec2 vuv;\n"
                + "void main() {\n"
                + "  vuv = vec2(u[gl_VertexID].x, 1.0 - u[gl_VertexID].y);\n"
                + "  gl_Position = vec4(p[gl_VertexID], 0.0, 1.0);\n"
                + "}\n");
        int fs = compile(GL20C.GL_FRAGMENT_SHADER,
            "#version 330 core\n"
                + "in vec2 vuv;\n"
                + "uniform sampler2D tex;\n"
                + "out vec4 frag;\n"
                + "void main() {\n"
                + "  frag = texture(tex, vuv);\n"
                + "}\n");
        blitProgram = GL20C.glCreateProgram();
        GL20C.glAttachShader(blitProgram, vs);
        GL20C.glAttachShader(blitProgram, fs);
        GL20C.glLinkProgram(blitProgram);
        GL20C.glDeleteShader(vs);
        GL20C.glDeleteShader(fs);
        if (GL20C.glGetProgrami(blitProgram, GL20C.GL_LINK_STATUS) == 0) {
            throw new IllegalStateException(GL20C.glGetProgramInfoLog(blitProgram));
        }
        // The sampler uniform is set once to texture unit 0.
        GL20C.glUseProgram(blitProgram);
        GL20C.glUniform1i(GL20C.glGetUniformLocation(blitProgram, "tex"), 0);
        GL20C.glUseProgram(0);
        blitVao = GL30C.glGenVertexArrays();
    }

    /**
     * Throws with the driver's info log when compilation fails.
     */
    private static int compile(int type, String src) {
        int sh = GL20C.glCreateShader(type);
        GL20C.glShaderSource(sh, src);
        GL20C.glCompileShader(sh);
        if (GL20C.glGetShaderi(sh, GL20C.GL_COMPILE_STATUS) == 0) {
            throw new IllegalStateException(GL20C.glGetShaderInfoLog(sh));
        }
        return sh;
    }

    private static void activeTexture0() {
        GL20C.glActiveTexture(GL13C.GL_TEXTURE0);
    }

    /** Resets program, buffer, texture, sampler and pixel-store state before NanoVG GL calls. */
    private static void prepareNvgGl() {
        GL20C.glUseProgram(0);
        GL30C.glBindVertexArray(0);
        GL15C.glBindBuffer(GL15C.GL_ARRAY_BUFFER, 0);
        // Clears the first four texture units, the same four that GlState saves and restores.
        for (int i = 0; i < 4; i++) {
            GL20C.glActiveTexture(GL13C.GL_TEXTURE0 + i);
            GL33C.glBindSampler(i, 0);
            GL11C.glBindTexture(GL11C.GL_TEXTURE_2D, 0);
            GL30C.glBindTexture(GL30C.GL_TEXTURE_2D_ARRAY, 0);
        }
        GL20C.glActiveTexture(GL13C.GL_TEXTURE0);
        // An alignment of 1 and zero skips let rows of any width upload without padding.
        GL11C.glPixelStorei(GL11C.GL_UNPACK_ALIGNMENT, 1);
        GL11C.glPixelStorei(GL11C.GL_UNPACK_ROW_LENGTH, 0);
        GL11C.glPixelStorei(GL11C.GL_UNPACK_SKIP_PIXELS, 0);
        GL11C.glPixelStorei(GL11C.GL_UNPACK_SKIP_ROWS, 0);
        GL11C.glPixelStorei(GL12C.GL_UNPACK_IMAGE_HEIGHT, 0);
        GL11C.glPixelStorei(GL12C.GL_UNPACK_SKIP_IMAGES, 0);
        GL11C.glDisable(GL11C.GL_DEPTH_TEST);
        GL11C.glDisable(GL11C.GL_CULL_FACE);
        GL11C.glColorMask(true, true, true, true);
    }

    /**
     * Snapshot of the caller's GL state held in one static slot, so save/restore pairs do not
     * nest. restore does nothing unless save ran since the last restore.
     */
    private static final class GlState {
        private static boolean saved;
        private static int prog;
        private static int vao;
        private static int tex;
        private static int arrayBuf;
        private static int fboDraw;
        private static int activeTex;
        private static boolean blend;
        private static boolean depth;
        private static boolean cull;
        private static boolean scissor;
        private static boolean stencil;
        private static int blendSrc;
        private static int blendDst;
        private static int blendSrcA;
        private static int blendDstA;
        private static final int[] viewport = new int[4];
        private static final int[] samplers = new int[4];
        private static final int[] texBindings = new int[4];

        static void save() {
            prog = GL11C.glGetInteger(GL20C.GL_CURRENT_PROGRAM);
            vao = GL11C.glGetInteger(GL30C.GL_VERTEX_ARRAY_BINDING);
            tex = GL11C.glGetInteger(GL11C.GL_TEXTURE_BINDING_2D);
            arrayBuf = GL11C.glGetInteger(GL15C.GL_ARRAY_BUFFER_BINDING);
            fboDraw = GL11C.glGetInteger(GL30C.GL_DRAW_FRAMEBUFFER_BINDING);
            activeTex = GL11C.glGetInteger(GL13C.GL_ACTIVE_TEXTURE);
            // Sampler and texture bindings are per unit, so each unit is selected in turn and the
            // original unit is reselected on the line after the loop.
            for (int i = 0; i < 4; i++) {
                GL20C.glActiveTexture(GL13C.GL_TEXTURE0 + i);
                samplers[i] = GL11C.glGetInteger(GL33C.GL_SAMPLER_BINDING);
                texBindings[i] = GL11C.glGetInteger(GL11C.GL_TEXTURE_BINDING_2D);
            }
            GL20C.glActiveTexture(activeTex);
            blend = GL11C.glIsEnabled(GL11C.GL_BLEND);
            depth = GL11C.glIsEnabled(GL11C.GL_DEPTH_TEST);
            cull = GL11C.glIsEnabled(GL11C.GL_CULL_FACE);
            scissor = GL11C.glIsEnabled(GL11C.GL_SCISSOR_TEST);
            stencil = GL11C.glIsEnabled(GL11C.GL_STENCIL_TEST);
            blendSrc = GL11C.glGetInteger(GL20C.GL_BLEND_SRC_RGB);
            blendDst = GL11C.glGetInteger(GL20C.GL_BLEND_DST_RGB);
            blendSrcA = GL11C.glGetInteger(GL20C.GL_BLEND_SRC_ALPHA);
            blendDstA = GL11C.glGetInteger(GL20C.GL_BLEND_DST_ALPHA);
            // The viewport is read through a temporary native buffer that is freed in finally.
            IntBuffer vp = MemoryUtil.memAllocInt(4);
            try {
                GL11C.glGetIntegerv(GL11C.GL_VIEWPORT, vp);
                viewport[0] = vp.get(0);
                viewport[1] = vp.get(1);
                viewport[2] = vp.get(2);
                viewport[3] = vp.get(3);
            } finally {
                MemoryUtil.memFree(vp);
            }
            saved = true;
        }

        static void restore() {
            if (!saved) return;
            saved = false;
            // The framebuffer is rebound first so the viewport and capability changes that follow
            // apply to the caller's target.
            GL30C.glBindFramebuffer(GL30C.GL_FRAMEBUFFER, fboDraw);
            GL20C.glActiveTexture(activeTex);
            GL11C.glBindTexture(GL11C.GL_TEXTURE_2D, tex);
            GL15C.glBindBuffer(GL15C.GL_ARRAY_BUFFER, arrayBuf);
            GL30C.glBindVertexArray(vao);
            GL20C.glUseProgram(prog);
            GL11C.glViewport(viewport[0], viewport[1], viewport[2], viewport[3]);
            toggle(GL11C.GL_BLEND, blend);
            toggle(GL11C.GL_DEPTH_TEST, depth);
            toggle(GL11C.GL_CULL_FACE, cull);
            toggle(GL11C.GL_SCISSOR_TEST, scissor);
            toggle(GL11C.GL_STENCIL_TEST, stencil);
            GL20C.glBlendFuncSeparate(blendSrc, blendDst, blendSrcA, blendDstA);
            // The per-unit loop overwrites the active unit's binding as well, so the saved active
            // unit is reselected afterwards.
            for (int i = 0; i < 4; i++) {
                GL20C.glActiveTexture(GL13C.GL_TEXTURE0 + i);
                GL33C.glBindSampler(i, samplers[i]);
                GL11C.glBindTexture(GL11C.GL_TEXTURE_2D, texBindings[i]);
            }
            GL20C.glActiveTexture(activeTex);
        }

        /**
         * Sets a GL capability to the saved on or off state.
         */
        private static void toggle(int cap, boolean on) {
            if (on) GL11C.glEnable(cap);
            else GL11C.glDisable(cap);
        }
    }
}
