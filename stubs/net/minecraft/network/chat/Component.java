// Stand-in for Minecraft's Component (Mojang names, later game version): only what Nitro uses.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

public record Component(String text, Style getStyle, List<Component> getSiblings) {
    public static Component literal(String text) {
        return new Component(text, Style.EMPTY, List.of());
    }

    public Component withStyle(Style style) {
        return new Component(text, style, getSiblings);
    }

    /**
     * Leaves this component unchanged; the game's append adds the sibling to the component itself
     * and returns it.
     */
    public Component append(Component sibling) {
        List<Component> siblings = new ArrayList<>(getSiblings);
        siblings.add(sibling);
        return new Component(text, getStyle, siblings);
    }

    public String getString() {
        StringBuilder out = new StringBuilder(text);
        for (Component sibling : getSiblings) out.append(sibling.getString());
        return out.toString();
    }
}
