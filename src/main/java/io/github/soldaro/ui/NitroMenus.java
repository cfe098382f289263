/*
 * Holds one flag shared by screens and the client tick: set when a world is being left, cleared
 * when a pause menu opens in a running world or when a tick finds no world.
 */
package io.github.soldaro.ui;

import net.minecraft.class_310;

/** Menu state shared by the pause menu and the leave hooks: whether a world is being left. */
public final class NitroMenus {
    private static boolean leavingWorld;

    private NitroMenus() {
    }

    public static boolean isLeavingWorld() {
        return leavingWorld;
    }

    /** Marked before the disconnect call, so screens and the game stop pausing at once. */
    public static void beginLeaveWorld() {
        leavingWorld = true;
    }

    /** A pause menu shown in a running world means no leave is under way (any old flag is stale). */
    public static void preparePauseMenu(class_310 client) {
        if (isPlayingWorld(client)) leavingWorld = false;
    }

    public static boolean isPlayingWorld(class_310 client) {
        // Both the world field and the player field must be non-null; a null client counts as not
        // playing.
        return client != null && client.field_1687 != null && client.field_1724 != null;
    }

    /** Client tick: the leave is over once the world is gone. */
    public static void tick(class_310 client) {
        // Once set, the flag stays true until a tick sees the world field null or preparePauseMenu
        // runs in a running world.
        if (leavingWorld && client.field_1687 == null) leavingWorld = false;
    }
}
