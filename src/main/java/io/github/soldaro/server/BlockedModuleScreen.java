/*
 * Shows a notice naming the modules the current server blocks, with a single Back button that
 * hands control back to the screen that was open before. DetectedServer.openBlockedPage builds it
 * with the module list and host already joined into plain strings.
 */
package io.github.soldaro.server;

import io.github.soldaro.ui.NitroActionButton;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

/** Says which modules the current server does not allow; Back (or ESC) returns to the screen before. */
public final class BlockedModuleScreen extends class_437 {
    private static final class_2561 TITLE = class_2561.method_43470("Blocked by this server");
    private final class_437 parent;
    private final String modules;
    private final String server;

    /**
     * Package-private, so only code in this package, such as DetectedServer.openBlockedPage, can
     * build the notice; modules is already a comma-separated list and server a bare host.
     */
    BlockedModuleScreen(class_437 parent, String modules, String server) {
        super(TITLE);
        this.parent = parent;
        this.modules = modules;
        this.server = server;
    }

    @Override
    protected void method_25426() {
        // Back is 80 px wide, centred, and 16 px below the middle, under the two text lines drawn
        // at -30 and -12; it calls method_25419, so the button and any other path into that method
        // leave the same way.
        method_37063(new NitroActionButton(field_22789 / 2 - 40, field_22790 / 2 + 16, 80, 18, class_2561.method_43470("Back"),
                NitroActionButton.Style.NAV, b -> method_25419()));
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_27534(field_22793, TITLE, field_22789 / 2, field_22790 / 2 - 30, 0xFFFF5555);
        context.method_27534(field_22793, class_2561.method_43470(modules + " cannot be used on " + server),
                field_22789 / 2, field_22790 / 2 - 12, 0xFFFFFFFF);
    }

    @Override
    public void method_25419() {
        field_22787.method_1507(parent);
    }
}
