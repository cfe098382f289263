// Stand-in for Minecraft's ButtonWidget (class_4185): a labelled box that runs its action when clicked.
package net.minecraft;

import java.util.function.Consumer;

public class class_4185 extends class_339 {
    private final Consumer<class_4185> onPress;

    public class_4185(int x, int y, int width, int height, class_2561 message, Consumer<class_4185> onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        // Flat fills replace Minecraft's button textures, and an inactive button looks no
        // different here.
        context.method_25294(method_46426(), method_46427(), method_46426() + field_22758, method_46427() + field_22759, field_22762 ? 0xFF707070 : 0xFF404040);
        class_327 tr = class_310.method_1551().field_1772;
        context.method_27534(tr, method_25369(), method_46426() + field_22758 / 2, method_46427() + (field_22759 - 8) / 2, 0xFFFFFFFF);
    }

    @Override
    public void method_25348(class_11909 click, boolean doubled) { onPress.accept(this); }

    @Override
    protected void method_47399(class_6382 builder) { }
}
