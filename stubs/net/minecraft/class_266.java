// Stand-in for Minecraft's ScoreboardObjective (class_266): only what Nitro uses.
package net.minecraft;

public class class_266 {
    final class_269 scoreboard;
    final class_2561 displayName;

    public class_266(class_269 scoreboard, class_2561 displayName) {
        this.scoreboard = scoreboard;
        this.displayName = displayName;
    }

    public class_269 method_1117() { return scoreboard; }
    public class_2561 method_1114() { return displayName; }
}
