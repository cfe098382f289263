// Stand-in for Minecraft's TextFieldWidget (class_342): text with a length limit, placeholder, change listener and typing while focused.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
    private final class_327 textRenderer;
    private class_2561 field_41100;
    private String text = "";
    private int maxLength = 32;
    private Consumer<String> listener;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
        this.textRenderer = textRenderer;
    }

    public void method_47404(class_2561 placeholder) { field_41100 = placeholder; }
    public void method_1880(int maxLength) { this.maxLength = maxLength; }
    public void method_1863(Consumer<String> listener) { this.listener = listener; }
    public String method_1882() { return text; }

    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
        if (listener != null) listener.accept(this.text);
    }

    /** A typed character goes at the end of the text while the field has the focus. */
    @Override
    public boolean method_25400(class_11905 input) {
        if (!focused) return false;
        // Minecraft's field also drops characters that are invalid in chat and inserts at the
        // cursor, replacing any selection.
        method_1852(text + Character.toString(input.comp_4793()));
        return true;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        // No cursor, selection or scrolled text is drawn, unlike Minecraft's field.
        int x = method_46426(), y = method_46427();
        context.method_25294(x, y, x + field_22758, y + field_22759, method_25370() ? 0xFFFFFFFF : 0xFFA0A0A0);
        context.method_25294(x + 1, y + 1, x + field_22758 - 1, y + field_22759 - 1, 0xFF000000);
        int ty = y + (field_22759 - 8) / 2;
        if (text.isEmpty() && field_41100 != null) context.method_27535(textRenderer, field_41100, x + 4, ty, 0xFF707070);
        else context.method_25303(textRenderer, text, x + 4, ty, 0xFFE0E0E0);
    }

    @Override
    protected void method_47399(class_6382 builder) { }
}
