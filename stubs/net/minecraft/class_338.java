// Stand-in for Minecraft's ChatHud (class_338): keeps the lines added.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_338 {
    public final List<class_2561> lines = new ArrayList<>();

    /**
     * Only records the message, unlike Minecraft's chat HUD, which also shows it on screen.
     */
    public void method_1812(class_2561 message) { lines.add(message); }
}
