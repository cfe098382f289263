// Stand-in for Minecraft's TextRenderer (class_327): 6 px a character, 9 px a line.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_327 {
    public final int field_2104 = 9;
    /** One glyph baker per font that text was drawn in. */
    public final Map<class_2960, class_11642> bakers = new HashMap<>();

    /**
     * Every character is 6 px wide here; the game adds up each glyph's own advance.
     */
    public int method_1727(String text) { return text == null ? 0 : text.length() * 6; }
    public int method_27525(class_2561 text) { return method_1727(text.getString()); }

    /** Text in a font of its own bakes that font's glyphs, as the game does on first use. */
    void bake(class_2561 text) {
        if (text.style().font() instanceof class_11719.class_11721 font)
            bakers.computeIfAbsent(font.id(), class_11642::new).method_72797(new class_379(), new class_383());
    }
}
