// Stand-in for Minecraft's glyph baker (class_11642): one font's glyphs, baked into atlases.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_11642 {
    private final class_2960 field_61622;
    private final List<class_380> field_61623 = new ArrayList<>();

    public class_11642(class_2960 font) { field_61622 = font; }

    /** Bakes a glyph into the font's atlas (made on first use). */
    public class_382 method_72797(class_379 glyph, class_383 info) {
        // Ignores both arguments and draws nothing into the atlas, unlike the game.
        if (field_61623.isEmpty()) field_61623.add(new class_380());
        return new class_382();
    }

    public List<class_380> atlases() { return field_61623; }
}
