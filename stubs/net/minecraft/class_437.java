// Stand-in for Minecraft's Screen (class_437): children and drawables, init with the scaled size, input to children, typed characters to the focused one.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import org.lwjgl.glfw.GLFW;

public class class_437 {
    protected final class_2561 title;
    protected class_310 field_22787;
    protected class_327 field_22793;
    public int field_22789, field_22790;
    private final List<class_364> children = new ArrayList<>();
    private final List<class_339> drawables = new ArrayList<>();
    private class_364 focused;
    private boolean dragging;

    protected class_437(class_2561 title) { this.title = title; }

    public void method_25423(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        method_37067();
        method_25426();
        ScreenEvents.AFTER_INIT.invoker().afterInit(client, this, width, height);
    }

    protected void method_25426() { }

    protected <T extends class_339> T method_37063(T widget) {
        children.add(widget);
        drawables.add(widget);
        return widget;
    }

    protected void method_37067() {
        children.clear();
        drawables.clear();
        focused = null;
    }

    public List<? extends class_364> method_25396() { return children; }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        for (class_339 drawable : List.copyOf(drawables)) drawable.method_25394(context, mouseX, mouseY, delta);
    }

    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // A flat fill, whereas Minecraft blurs the world behind the screen or draws the menu
        // panorama.
        context.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
    }

    public void method_25419() { field_22787.method_1507(null); }
    public boolean method_25421() { return true; }
    public boolean method_25422() { return true; }
    public void method_25393() { }

    /** The first child that takes the click gets the focus; later drags and the release go to it. */
    public boolean method_25402(class_11909 click, boolean doubled) {
        for (class_364 child : List.copyOf(children)) {
            if (child.method_25402(click, doubled)) {
                method_25395(child);
                // Set for any button here, while Minecraft starts a drag only with the left
                // button.
                dragging = true;
                return true;
            }
        }
        return false;
    }

    public void method_25395(class_364 child) {
        if (focused instanceof class_339 old) old.focused = false;
        if (child instanceof class_339 widget) widget.focused = true;
        focused = child;
    }

    public boolean method_25406(class_11909 click) {
        boolean was = dragging;
        dragging = false;
        return was && focused != null && focused.method_25406(click);
    }

    public boolean method_25403(class_11909 click, double offsetX, double offsetY) {
        return dragging && focused != null && focused.method_25403(click, offsetX, offsetY);
    }

    public boolean method_25401(double mouseX, double mouseY, double horizontal, double vertical) {
        for (class_364 child : List.copyOf(children))
            if (child.method_25405(mouseX, mouseY) && child.method_25401(mouseX, mouseY, horizontal, vertical)) return true;
        return false;
    }

    /** ESC closes (when the screen allows it); other keys go to the focused child. */
    public boolean method_25404(class_11908 input) {
        if (input.comp_4795() == GLFW.GLFW_KEY_ESCAPE && method_25422()) {
            method_25419();
            return true;
        }
        // Keys the focused child refuses end here, whereas Minecraft's screen then uses Tab and
        // arrows to move focus.
        return focused != null && focused.method_25404(input);
    }

    public boolean method_25400(class_11905 input) { return focused != null && focused.method_25400(input); }

    // ---- host helper (not game API): a frame as the game draws it, then Fabric's after-render event ----
    public void renderWithEvents(class_332 context, int mouseX, int mouseY, float delta) {
        method_25394(context, mouseX, mouseY, delta);
        ScreenEvents.afterRender(this).invoker().afterRender(this, context, mouseX, mouseY, delta);
    }
}
