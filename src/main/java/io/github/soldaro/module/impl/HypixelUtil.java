/*
 * Walks a chat component and all its siblings depth first, keeping the command of any run-command
 * click event that starts with "/play ".
 */
package io.github.soldaro.module.impl;

import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;

/** Remembers the "/play ..." command a "play again" message offers, for the quickplay key. */
public final class HypixelUtil {
    private static String lastPlayCommand;

    private HypixelUtil() {
    }

    public static void onChat(Component message) {
        if (message == null) return;
        if (message.getStyle() != null && message.getStyle().getClickEvent() instanceof ClickEvent.RunCommand run
                && run.command().startsWith("/play ")) {
            // Drops the slash, so "/play x" is stored as "play x"; a later match in the same
            // message overwrites an earlier one.
            lastPlayCommand = run.command().substring(1);
        }
        for (Component sibling : message.getSiblings()) onChat(sibling);
    }

    public static void forget() {
        lastPlayCommand = null;
    }

    /** The remembered command without its slash, or null. */
    public static String playCommand() {
        return lastPlayCommand;
    }
}
