/*
 * Builds a custom main menu: a top-right icon chip that switches back to the standard title
 * screen, and a centred column of rows for singleplayer, multiplayer, and a half-width Options and
 * Quit pair. Every position comes from TitleMenuLayout with the same row count used for the logo
 * header, so header and column line up. Rendering opens a NitroNvg overlay frame first and always
 * closes it, so the widgets' rounded shapes are composited in one pass.
 */
package io.github.soldaro.ui;

import io.github.soldaro.config.NitroConfig;
import io.github.soldaro.ui.nvg.NitroNvg;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_429;
import net.minecraft.class_437;
import net.minecraft.class_442;
import net.minecraft.class_500;
import net.minecraft.class_526;

/** The main menu in Nitro style: the game's Singleplayer, Multiplayer, Options and Quit. */
public final class NitroTitleScreen extends class_437 {
    /**
     * Must match the rows built in method_25426, two full rows and the Options/Quit pair; changing
     * it moves both the column and the header.
     */
    private static final int ROWS = 3;
    /**
     * Kept so method_25394 can draw its tooltip after every widget.
     */
    private TitleIconButton uiToggle;

    public NitroTitleScreen() {
        super(class_2561.method_43471("narrator.screen.title"));
    }

    @Override
    protected void method_25426() {
        // Same switch as on the pause menu: back to the game's own title screen, saved.
        uiToggle = method_37063(new TitleIconButton(TitleMenuLayout.topIconX(field_22789, 0), 10,
                TitleIconButton.Kind.BRAND, "Minecraft UI", false, b -> {
                    // The setting is cleared and saved before the screen changes, so the choice
                    // persists.
                    NitroConfig.INSTANCE.fancyMainMenu = false;
                    NitroConfig.save();
                    field_22787.method_1507(new class_442());
                }));
        int bw = TitleMenuLayout.buttonWidth(field_22789);
        int bh = 20;
        // A 20 px row plus the 4 px gap equals the 24 px step TitleMenuLayout uses for ROW;
        // changing either here breaks the header alignment.
        int gap = 4;
        int x = TitleMenuLayout.mainX(field_22789);
        int y = TitleMenuLayout.stackTop(field_22790, ROWS);
        method_37063(new LunarMenuButton(x, y, bw, bh, class_2561.method_43471("menu.singleplayer"),
                LunarMenuButton.Icon.NONE, LunarMenuButton.Style.NORMAL, b -> field_22787.method_1507(new class_526(this))));
        y += bh + gap;
        method_37063(new LunarMenuButton(x, y, bw, bh, class_2561.method_43471("menu.multiplayer"),
                LunarMenuButton.Icon.NONE, LunarMenuButton.Style.NORMAL, b -> field_22787.method_1507(new class_500(this))));
        y += bh + gap;
        // Example: bw 200 and gap 4 give two 98 px halves, the second at x + 102, so the pair
        // spans exactly bw.
        int half = (bw - gap) / 2;
        method_37063(new LunarMenuButton(x, y, half, bh, class_2561.method_43471("menu.options"),
                LunarMenuButton.Icon.NONE, LunarMenuButton.Style.NORMAL,
                b -> field_22787.method_1507(new class_429(this, field_22787.field_1690))));
        method_37063(new LunarMenuButton(x + half + gap, y, half, bh, class_2561.method_43471("menu.quit"),
                LunarMenuButton.Icon.NONE, LunarMenuButton.Style.DANGER, b -> field_22787.method_1592()));
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // Always draws the backdrop image in place of the inherited background.
        NitroDraw.drawJungleBackdrop(context, field_22789, field_22790);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Opened before super renders the widgets so their NitroUiDraw and NitroIcons calls go
        // into the frame.
        NitroNvg.beginForOverlay(field_22789, field_22790);
        try {
            super.method_25394(context, mouseX, mouseY, delta);
            NitroLogoRenderer.drawPauseHeader(context, field_22789, TitleMenuLayout.headerTop(field_22790, ROWS),
                    TitleMenuLayout.logoSize(field_22790));
            uiToggle.renderTooltip(context);
        } finally {
            // In finally so the frame is closed even if a widget throws while drawing.
            NitroNvg.end(context, field_22789, field_22790);
        }
    }

    // The main menu stays: ESC has nowhere to go back to.
    @Override
    public boolean method_25422() {
        return false;
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
