// Stand-in for Minecraft's OptionsScreen (class_429): an empty options page that returns to its parent.
package net.minecraft;

/**
 * Adds no widgets, unlike Minecraft's options screen.
 */
public class class_429 extends class_437 {
    private final class_437 parent;

    public class_429(class_437 parent, class_315 options) {
        super(class_2561.method_43471("options.title"));
        this.parent = parent;
    }

    @Override
    public void method_25419() { field_22787.method_1507(parent); }
}
