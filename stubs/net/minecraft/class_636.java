// Stand-in for Minecraft's ClientPlayerInteractionManager (class_636): only what Nitro uses.
package net.minecraft;

public class class_636 {
    public class_1934 gameMode = class_1934.field_9215;

    /** Attacks the target: here every attack lands, so the target plays its hurt animation. */
    public void method_2918(class_1657 player, class_1297 target) {
        target.method_5879(player.method_36454());
    }

    public class_1934 method_2920() { return gameMode; }
}
