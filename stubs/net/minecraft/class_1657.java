// Stand-in for Minecraft's PlayerEntity (class_1657): only what Nitro uses.
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class class_1657 extends class_1297 {
    public final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    public class_1799 mainHand = new class_1799(null);
    public final List<class_1293> effects = new ArrayList<>();
    public final class_1796 cooldowns = new class_1796();
    public boolean spectator;

    /**
     * A new empty stack on every call; the game returns its shared empty stack.
     */
    public class_1799 method_6118(class_1304 slot) { return equipment.getOrDefault(slot, new class_1799(null)); }
    public class_1799 method_6047() { return mainHand; }
    public class_1796 method_7357() { return cooldowns; }
    public boolean method_7325() { return spectator; }
    public List<class_1293> method_6026() { return effects; }
}
