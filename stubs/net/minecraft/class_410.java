// Stand-in for Minecraft's ConfirmScreen (class_410): a question with Yes and No; ESC answers No.
package net.minecraft;

import java.util.function.Consumer;

public class class_410 extends class_437 {
    private final Consumer<Boolean> callback;
    private final class_2561 message;

    public class_410(Consumer<Boolean> callback, class_2561 title, class_2561 message) {
        super(title);
        this.callback = callback;
        this.message = message;
    }

    @Override
    protected void method_25426() {
        int y = field_22790 / 2 + 20;
        method_37063(new class_4185(field_22789 / 2 - 105, y, 100, 20, class_2561.method_43471("gui.yes"), b -> callback.accept(true)));
        method_37063(new class_4185(field_22789 / 2 + 5, y, 100, 20, class_2561.method_43471("gui.no"), b -> callback.accept(false)));
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_27534(field_22793, title, field_22789 / 2, field_22790 / 2 - 20, 0xFFFFFFFF);
        // The message is drawn on one centred line with no wrapping, unlike Minecraft's
        // ConfirmScreen, which wraps long messages.
        context.method_27534(field_22793, message, field_22789 / 2, field_22790 / 2, 0xFFFFFFFF);
    }

    @Override
    public void method_25419() { callback.accept(false); }
}
