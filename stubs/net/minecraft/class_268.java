// Stand-in for Minecraft's Team (class_268): only what Nitro uses.
package net.minecraft;

public class class_268 {
    final String prefix, suffix;

    public class_268(String prefix, String suffix) {
        this.prefix = prefix;
        this.suffix = suffix;
    }

    /** The name between the team's prefix and suffix. */
    public class_2561 method_1198(class_2561 name) {
        // Ignores the team colour, which the game applies to the whole result.
        return class_2561.method_43470(prefix).method_10852(name).method_27693(suffix);
    }
}
