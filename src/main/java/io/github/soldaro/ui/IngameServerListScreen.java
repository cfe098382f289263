/*
 * A server list screen that passes its parent to the superclass, plus a check other code uses to
 * tell whether the list was reached from inside a running world.
 */
package io.github.soldaro.ui;

import net.minecraft.class_433;
import net.minecraft.class_437;
import net.minecraft.class_500;

/**
 * The server list opened from the pause menu's Servers button. Back returns to the pause menu;
 * joining a server first leaves the world this list was opened from (MultiplayerScreenMixin).
 */
public final class IngameServerListScreen extends class_500 {
    public IngameServerListScreen(class_437 parent) {
        super(parent);
    }

    /** A list whose parent is a pause menu belongs to a running world. */
    public static boolean openedFromWorld(class_437 parent) {
        // Either pause menu counts, the Nitro one or a class_433 screen; any other parent makes
        // this return false.
        return parent instanceof NitroPauseScreen || parent instanceof class_433;
    }
}
