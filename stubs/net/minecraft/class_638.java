// Stand-in for Minecraft's ClientWorld (class_638): only what Nitro uses.
package net.minecraft;

public class class_638 extends class_1937 {
    /** The reason given when the player quits. */
    public static final class_2561 field_61021 = class_2561.method_43470("Quitting");
    /** Set once the connection to this world was closed. */
    public class_2561 disconnectReason;

    public void method_8525(class_2561 reason) { disconnectReason = reason; }
}
