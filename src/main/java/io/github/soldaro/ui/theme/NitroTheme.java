/*
 * Holds the menu palette as static ARGB ints: the accent is mutable shared state changed only
 * through setAccent, while foreground and danger are constants.
 */
package io.github.soldaro.ui.theme;

/** Menu colours (ARGB); the accent comes from the config through NitroConfig.reloadTheme(). */
public final class NitroTheme {
    /**
     * In use until setAccent is first called.
     */
    private static int accent = 0xFF4F8CFF;

    private NitroTheme() {
    }

    public static void setAccent(int argb) {
        accent = argb;
    }

    public static int accent() {
        return accent;
    }

    public static int foreground() {
        return 0xFFFFFFFF;
    }

    public static int danger() {
        return 0xFFFF5555;
    }
}
