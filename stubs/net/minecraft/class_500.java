// Stand-in for Minecraft's MultiplayerScreen (class_500): joining a server entry; closing returns to the parent.
package net.minecraft;

public class class_500 extends class_437 {
    private final class_437 field_3049;

    public class_500(class_437 parent) {
        super(class_2561.method_43471("multiplayer.title"));
        field_3049 = parent;
    }

    /** Starts joining: the client's server entry is set and a message shows until the host joins the world. */
    public void method_2548(class_642 info) {
        // Opens no connection, whereas Minecraft's screen hands off to its connect screen.
        field_22787.server = info;
        field_22787.method_1507(new class_424(class_2561.method_43470("Connecting to " + info.field_3761)));
    }

    @Override
    public void method_25419() { field_22787.method_1507(field_3049); }
}
