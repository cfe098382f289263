// Stand-in for Minecraft's ClickableWidget (class_339): bounds, hover, active/visible, click -> method_25348.
package net.minecraft;

public abstract class class_339 implements class_364 {
    private int x, y;
    protected int field_22758, field_22759;
    protected boolean field_22762;
    public boolean field_22763 = true, field_22764 = true;
    boolean focused;
    private class_2561 message;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        field_22758 = width;
        field_22759 = height;
        this.message = message;
    }

    public int method_46426() { return x; }
    public int method_46427() { return y; }
    public void method_46419(int y) { this.y = y; }
    public int method_25368() { return field_22758; }
    public int method_25364() { return field_22759; }
    public class_2561 method_25369() { return message; }
    public boolean method_25370() { return focused; }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (!field_22764) return;
        field_22762 = mouseX >= x && mouseY >= y && mouseX < x + field_22758 && mouseY < y + field_22759;
        method_48579(context, mouseX, mouseY, delta);
    }

    protected abstract void method_48579(class_332 context, int mouseX, int mouseY, float delta);

    @Override
    public boolean method_25405(double mouseX, double mouseY) {
        return field_22763 && field_22764 && mouseX >= x && mouseY >= y && mouseX < x + field_22758 && mouseY < y + field_22759;
    }

    /** Any button; the down sound plays before method_25348, as in the game. */
    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        // Minecraft's widget also requires the left button by default, but here any button passes.
        if (!field_22763 || !field_22764 || !method_25405(click.comp_4798(), click.comp_4799())) return false;
        method_25354(class_310.method_1551().method_1483());
        method_25348(click, doubled);
        return true;
    }

    /**
     * Records the sound name in the manager's list, whereas Minecraft plays the click sound.
     */
    public void method_25354(class_1144 soundManager) { soundManager.played.add("ui.button.click"); }

    public void method_25348(class_11909 click, boolean doubled) { }

    protected abstract void method_47399(class_6382 builder);
    protected void method_37021(class_6382 builder) { }
}
