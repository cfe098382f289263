/*
 * Shows a small centered panel with a logo, a title and a row of three icon buttons, returning to
 * a parent screen when closed. method_25426 computes the panel bounds once into px/py/pw/ph, and
 * method_25394 and method_25402 read them afterwards for drawing, toast placement and the
 * outside-click test. The Mods and HUD buttons open a ClickGuiScreen on the matching tab and hand
 * it the same parent. The Cosmetics button sets a toast that method_25393 counts down one step per
 * call and method_25394 draws while ticks remain.
 */
package io.github.soldaro.ui;

import io.github.soldaro.ui.clickgui.ClickGuiScreen;
import io.github.soldaro.ui.clickgui.ClickGuiTab;

import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_437;

public final class NitroSettingsPopup extends class_437 {
    /**
     * Screen given to each ClickGuiScreen and shown again by method_25419; it is null when the
     * no-argument constructor is used.
     */
    private final class_437 parent;

    /**
     * Panel bounds, valid only after method_25426 has run.
     */
    private int px;
    private int py;
    private int pw;
    private int ph;

    private String toastText = "";
    /**
     * Remaining countdown for the toast, which is drawn only while this is above zero.
     */
    private int toastTicks;

    public NitroSettingsPopup() {
        this(null);
    }

    public NitroSettingsPopup(class_437 parent) {
        super(class_2561.method_43470("Nitro Settings"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        this.method_37067();

        this.pw = MenuPanels.fit(196, this.field_22789);
        this.ph = MenuPanels.fit(86, this.field_22790);
        this.px = MenuPanels.x(this.field_22789, this.pw);
        this.py = MenuPanels.y(this.field_22790, this.ph);

        final int chip = 22;
        final int gap = 8;
        // Row width is 22 * 3 + 8 * 2 = 82; with a 196-wide panel, chipX sits (196 - 82) / 2 = 57
        // px in from the left edge.
        final int rowW = chip * 3 + gap * 2;
        final int chipX = this.px + (this.pw - rowW) / 2;
        final int chipY = this.py + 46;

        this.method_37063(new TitleIconButton(
                chipX,
                chipY,
                TitleIconButton.Kind.MODS,
                "Mods",
                false,
                b -> this.field_22787.method_1507(new ClickGuiScreen(this.parent, ClickGuiTab.MODULES))
        ));

        this.method_37063(new TitleIconButton(
                chipX + chip + gap,
                chipY,
                TitleIconButton.Kind.HANGER,
                "Cosmetics",
                false,
                b -> this.showToast("Cosmetics coming soon")
        ));

        this.method_37063(new TitleIconButton(
                chipX + (chip + gap) * 2,
                chipY,
                TitleIconButton.Kind.HUD,
                "HUD",
                false,
                b -> this.field_22787.method_1507(new ClickGuiScreen(this.parent, ClickGuiTab.HUD))
        ));
    }

    private void showToast(String message) {
        // A null message becomes empty, and method_25394 skips drawing an empty toast.
        this.toastText = message == null ? "" : message;
        this.toastTicks = 60;
    }

    @Override
    public void method_25393() {
        super.method_25393();
        // The guard keeps the counter from going below zero between toasts.
        if (this.toastTicks > 0) {
            this.toastTicks--;
        }
    }

    @Override
    public void method_25419() {
        if (this.field_22787 != null) {
            this.field_22787.method_1507(this.parent);
        }
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0x44000000);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Order matters: backdrop, panel, logo and title first, then super draws the buttons, then
        // tooltips and the toast so they sit on top.
        this.method_25420(context, mouseX, mouseY, delta);
        NitroUiDraw.drawGlassPanel(context, this.px, this.py, this.pw, this.ph, 12);
        NitroLogoRenderer.drawLogo(context, this.px + 12, this.py + 12, 16);
        NitroFonts.drawUi(context, this.field_22793, "Nitro Settings", this.px + 34, this.py + 16, 0xFFFFFFFF);

        super.method_25394(context, mouseX, mouseY, delta);

        for (class_364 child : this.method_25396()) {
            if (child instanceof TitleIconButton button) {
                button.renderTooltip(context);
            }
        }

        if (this.toastTicks > 0 && !this.toastText.isEmpty()) {
            int tw = NitroFonts.uiWidth(this.field_22793, this.toastText) + 16;
            int tx = (this.field_22789 - tw) / 2;
            // The toast box is 18 px tall and placed 10 px below the panel's bottom edge, centered
            // on the screen.
            int ty = this.py + this.ph + 10;
            NitroUiDraw.fillRoundRect(context, tx, ty, tw, 18, 4, 0xE0121212);
            NitroFonts.drawUi(context, this.field_22793, this.toastText, tx + 5, ty + 3, 0xFFFFFFFF);
        }
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        int x = (int) click.comp_4798();
        int y = (int) click.comp_4799();

        // Only button 0 counts, and the edges are inside: with px = 100 and pw = 196, x = 296
        // stays in the panel while x = 297 closes it.
        if (click.method_74245() == 0
                && (x < this.px || y < this.py || x > this.px + this.pw || y > this.py + this.ph)) {
            this.method_25419();
            return true;
        }

        // Clicks inside the panel, or with another button, go to the default handling, which
        // reaches the icon buttons.
        return super.method_25402(click, doubled);
    }
}
