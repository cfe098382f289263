// Stand-in for Minecraft's TitleScreen (class_442): the vanilla main menu (its Multiplayer button).
package net.minecraft;

public class class_442 extends class_437 {
    public class_442() { super(class_2561.method_43470("Minecraft")); }

    @Override
    protected void method_25426() {
        method_37063(new class_4185(field_22789 / 2 - 100, field_22790 / 4 + 48, 200, 20, class_2561.method_43471("menu.multiplayer"), b -> field_22787.method_1507(new class_500(this))));
    }

    /**
     * Unlike Minecraft's title screen, ESC still closes this one.
     */
    @Override
    public boolean method_25421() { return false; }
}
