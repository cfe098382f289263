/*
 * Static clipping state for one frame of the Mods menu: beginFrame captures the card band from the
 * open ClickGuiScreen, each row calls push before drawing and pop after, and endFrame unwinds any
 * scissors still open. push sets both a draw-context scissor and a matching NanoVG scissor and
 * counts it, and pop undoes both in reverse, so the two stacks stay in step.
 */
package io.github.soldaro.ui.clickgui;

import io.github.soldaro.ui.nvg.NitroNvg;

import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * Keeps the Mods menu's scrolled rows inside the open ClickGuiScreen's card band. Outside a frame
 * begun by that screen, push draws unclipped.
 */
public final class ClickGuiClip {
    private static boolean framed;
    private static int left;
    private static int top;
    private static int right;
    private static int bottom;
    /** Scissors pushed and not yet popped, so endFrame can leave the context as it found it. */
    private static int depth;

    private ClickGuiClip() {
    }

    public static void beginFrame() {
        // Reset first so a frame with another screen open never reuses the previous band.
        framed = false;
        if (class_310.method_1551().field_1755 instanceof ClickGuiScreen screen) {
            framed = true;
            left = screen.cardClipLeft();
            top = screen.cardClipTop();
            right = screen.cardClipRight();
            bottom = screen.cardClipBottom();
        }
    }

    /**
     * False when a row at y, h px tall, misses the band (both ends exclusive, as applyScroll
     * decides visibility); else the band's scissor is on until pop.
     */
    public static boolean push(class_332 context, int y, int h) {
        if (!framed) {
            return true;
        }
        // Example: band top 40, bottom 200; a row at y 20, h 20 ends at 40 and is skipped, while
        // one at y 21 overlaps and gets clipped.
        if (y + h <= top || y >= bottom) {
            return false;
        }
        // A false result pushes nothing, and an unframed true result pushes nothing either; pop's
        // depth check makes the matching pop a no-op in that case.
        context.method_44379(left, top, right, bottom);
        NitroNvg.pushScissor(left, top, right - left, bottom - top);
        depth++;
        return true;
    }

    public static void pop(class_332 context) {
        if (depth == 0) {
            return;
        }
        depth--;
        // NanoVG is popped before the context, the reverse of push.
        NitroNvg.popScissor();
        context.method_44380();
    }

    /** Clicks and hover count only inside the open menu's band; any y counts elsewhere. */
    public static boolean mouseInList(double y) {
        if (class_310.method_1551().field_1755 instanceof ClickGuiScreen screen) {
            // Top inclusive and bottom exclusive, unlike push, which treats a row merely touching
            // either edge as outside.
            return y >= screen.cardClipTop() && y < screen.cardClipBottom();
        }
        return true;
    }

    public static void endFrame(class_332 context) {
        while (depth > 0) {
            // Pops every scissor still counted so none stays on for drawing after the frame.
            pop(context);
        }
        framed = false;
    }
}
