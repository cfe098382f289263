// Stand-in for Minecraft's GameMenuScreen (class_433): the vanilla pause menu.
package net.minecraft;

public class class_433 extends class_437 {
    private final boolean showMenu;

    public class_433(boolean showMenu) {
        super(class_2561.method_43471(showMenu ? "menu.game" : "menu.paused"));
        this.showMenu = showMenu;
    }

    public boolean method_53558() { return showMenu; }

    @Override
    protected void method_25426() {
        if (!showMenu) return;
        // Only two buttons here; Minecraft's pause menu also offers options, LAN and more.
        int x = field_22789 / 2 - 102, y = field_22790 / 4 + 8;
        method_37063(new class_4185(x, y, 204, 20, class_2561.method_43471("menu.returnToGame"), b -> method_25419()));
        // Always the disconnect label, while Minecraft shows a save-and-quit label in
        // singleplayer.
        method_37063(new class_4185(x, y + 24, 204, 20, class_2561.method_43471("menu.disconnect"), b -> disconnect()));
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_27534(field_22793, title, field_22789 / 2, 40, 0xFFFFFFFF);
    }

    /** Leaves the world, then the title screen (local world) or the server list. */
    void disconnect() {
        boolean local = field_22787.method_1542();
        if (field_22787.field_1687 != null) field_22787.field_1687.method_8525(class_638.field_61021);
        field_22787.method_76795(new class_424(class_2561.method_43471("menu.savingLevel")), false);
        field_22787.method_1507(local ? new class_442() : new class_500(new class_442()));
    }
}
