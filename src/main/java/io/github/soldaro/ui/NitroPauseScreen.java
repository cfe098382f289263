/*
 * Pause menu that replaces the vanilla one: init computes the layout from TitleMenuLayout helpers
 * and adds a fixed stack of LunarMenuButton rows, plus a top icon that switches back to the
 * vanilla pause screen. Rendering first draws a blurred or tinted backdrop, then, between
 * NitroNvg.beginForOverlay and NitroNvg.end, draws widgets, the pause header and the tooltip under
 * the open-animation transform. The drawingChrome flag keeps the backdrop from being drawn twice
 * while widgets render. Leaving the world can go through an optional yes/no confirmation screen
 * before NitroMenus marks the leave and disconnects.
 */
package io.github.soldaro.ui;

import io.github.soldaro.config.NitroConfig;
import io.github.soldaro.module.NitroKeys;
import io.github.soldaro.module.impl.Tweaks;
import io.github.soldaro.ui.animation.NitroEasing;
import io.github.soldaro.ui.animation.ScreenOpenAnimation;
import io.github.soldaro.ui.clickgui.ClickGuiScreen;
import io.github.soldaro.ui.clickgui.ClickGuiTab;
import io.github.soldaro.ui.nvg.NitroNvg;

import net.minecraft.class_11908;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_410;
import net.minecraft.class_429;
import net.minecraft.class_433;
import net.minecraft.class_436;
import net.minecraft.class_437;
import net.minecraft.class_638;

/**
 * In-game pause menu drawn with NVG overlays.
 */
public final class NitroPauseScreen extends class_437 {

    /**
     * Comes from the vanilla screen's method_53558 in from(); it picks the title key, is handed
     * back when switching to the vanilla UI, and when false adds the "paused" label.
     */
    private final boolean showMenu;
    private boolean lan;
    /**
     * Starts at 1, the same target that method_25420 approaches.
     */
    private float openAnim = 1f;
    private final ScreenOpenAnimation screenAnim = new ScreenOpenAnimation();
    /**
     * True only while super.method_25394 and the header draw run, so any backdrop call in that
     * span returns early.
     */
    private boolean drawingChrome;
    private TitleIconButton uiToggle;

    public NitroPauseScreen(boolean showMenu) {
        super(showMenu ? class_2561.method_43471("menu.game") : class_2561.method_43471("menu.paused"));
        this.showMenu = showMenu;
    }

    public static NitroPauseScreen from(class_433 screen) {
        return new NitroPauseScreen(screen.method_53558());
    }

    @Override
    protected void method_25426() {
        NitroMenus.preparePauseMenu(field_22787);
        method_37067();
        // Must be set before the stack top is computed, since pauseStackTop, pauseLogo, pauseTop
        // and the overlay rects all depend on it.
        lan = field_22787 != null && field_22787.method_1496();

        uiToggle = new TitleIconButton(TitleMenuLayout.topIconX(field_22789, 0), 10,
                TitleIconButton.Kind.BRAND, "Minecraft UI",
                false,
                btn -> useMinecraftUi());
        method_37063(uiToggle);

        // Each row advances bh + gap = 24; with a stack top of 100, rows sit at 100, 124, 148,
        // 172, then 196 for LAN when present and the quit button after that.
        int bw = TitleMenuLayout.buttonWidth(field_22789);
        int bh = 20;
        int gap = 4;
        int x = TitleMenuLayout.mainX(field_22789);
        int y = TitleMenuLayout.pauseStackTop(field_22790, lan);

        method_37063(new LunarMenuButton(x, y, bw, bh,
                class_2561.method_43470("MODS"), LunarMenuButton.Icon.NONE, LunarMenuButton.Style.NORMAL,
                btn -> field_22787.method_1507(new ClickGuiScreen(this))));
        y += bh + gap;

        method_37063(new LunarMenuButton(x, y, bw, bh,
                class_2561.method_43471("menu.returnToGame"), LunarMenuButton.Icon.NONE,
                LunarMenuButton.Style.NORMAL,
                btn -> method_25419()));
        y += bh + gap;

        // Two buttons share one row; with bw = 200, half = 98 and the second starts at x + 102, so
        // its right edge lands on x + 200 like full-width rows.
        int half = (bw - gap) / 2;
        method_37063(new LunarMenuButton(x, y, half, bh,
                class_2561.method_43470("HUD"), LunarMenuButton.Icon.NONE, LunarMenuButton.Style.NORMAL,
                btn -> field_22787.method_1507(new ClickGuiScreen(this, ClickGuiTab.HUD))));
        method_37063(new LunarMenuButton(x + half + gap, y, half, bh,
                class_2561.method_43470("Servers"), LunarMenuButton.Icon.NONE, LunarMenuButton.Style.NORMAL,
                btn -> field_22787.method_1507(new IngameServerListScreen(this))));
        y += bh + gap;

        method_37063(new LunarMenuButton(x, y, bw, bh,
                class_2561.method_43470("Options"), LunarMenuButton.Icon.NONE, LunarMenuButton.Style.NORMAL,
                btn -> field_22787.method_1507(
                        new class_429(this, field_22787.field_1690))));
        y += bh + gap;

        if (lan) {
            method_37063(new LunarMenuButton(x, y, bw, bh,
                    class_2561.method_43471("menu.shareToLan"), LunarMenuButton.Icon.NONE,
                    LunarMenuButton.Style.NORMAL,
                    btn -> field_22787.method_1507(new class_436(this))));
            y += bh + gap;
        }

        // Label only; both cases run the same confirmOrDisconnect path.
        class_2561 quitLabel = field_22787.method_1542()
                ? class_2561.method_43471("menu.returnToMenu")
                : class_2561.method_43471("menu.disconnect");
        method_37063(new LunarMenuButton(x, y, bw, bh,
                quitLabel, LunarMenuButton.Icon.NONE, LunarMenuButton.Style.DANGER,
                btn -> confirmOrDisconnect()));
    }

    private void confirmOrDisconnect() {
        // The tweak defaults to off; declining the prompt reopens this same screen rather than a
        // new one.
        if (Tweaks.bool("confirm_disconnect", false) && field_22787 != null) {
            field_22787.method_1507(new class_410(confirmed -> {
                if (confirmed) {
                    disconnectNow();
                } else {
                    field_22787.method_1507(this);
                }
            }, class_2561.method_43471("menu.disconnect"), class_2561.method_43470("Leave this world / server?")));
            return;
        }
        disconnectNow();
    }

    private void useMinecraftUi() {
        // The choice is saved before switching, so the vanilla pause screen is used from then on.
        NitroConfig.INSTANCE.fancyMainMenu = false;
        NitroConfig.save();
        field_22787.method_1507(new class_433(showMenu));
    }

    private void disconnectNow() {
        if (field_22787 == null) return;
        // Marks leaving first so method_25421 starts returning false before method_73360 runs.
        NitroMenus.beginLeaveWorld();
        field_22787.method_73360(class_638.field_61021);
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        if (drawingChrome) return;
        // Delta is floored at 0.016 so the approach still advances when the frame delta is zero or
        // tiny.
        openAnim = NitroEasing.approach(openAnim, 1f, Math.max(0.016f, delta), 8f);
        float ease = NitroEasing.easeOutCubic(openAnim);
        if (MenuBlurOverlay.active()) {
            MenuBlurOverlay.draw(context, field_22789, field_22790);
        } else {
            // Tint alpha is 80 + 24 * ease, for example 104 when ease is 1.
            context.method_25294(0, 0, field_22789, field_22790,
                    NitroUiDraw.withAlpha(0x04060A, (int) (80 + 24 * ease)));
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Drawn before the NVG frame begins, while drawingChrome is still false, so the guard does
        // not skip it.
        method_25420(context, mouseX, mouseY, delta);

        // The finally block makes sure every begun NVG frame is ended, even if widget drawing
        // throws.
        NitroNvg.beginForOverlay(field_22789, field_22790);
        try {
            screenAnim.push(context, field_22789, field_22790);
            drawingChrome = true;
            super.method_25394(context, mouseX, mouseY, delta);

            int logo = TitleMenuLayout.pauseLogo(field_22790, lan);
            int top = TitleMenuLayout.pauseTop(field_22790, lan);

            NitroLogoRenderer.drawPauseHeader(context, field_22789, top, logo);
            if (!showMenu) {
                // Placed 20 pixels left of centre and 10 above the header top, clamped to at least
                // 4 from the screen edge.
                NitroFonts.drawUi(context, field_22793,
                        class_2561.method_43471("menu.paused").getString(), field_22789 / 2 - 20,
                        Math.max(4, top - 10), 0xFF8A9098);
            }
            if (uiToggle != null) uiToggle.renderTooltip(context);
            drawingChrome = false;
            screenAnim.pop(context);
        } finally {
            NitroNvg.end(context, field_22789, field_22790,
                    TitleMenuLayout.pauseOverlayRects(field_22789, field_22790, lan));
        }
    }

    @Override
    public boolean method_25404(class_11908 input) {
        // The open key goes to the mod menu with this screen as parent before any default key
        // handling.
        if (NitroKeys.tryConsumeOpen(input.comp_4795())) {
            field_22787.method_1507(new ClickGuiScreen(this));
            return true;
        }
        return super.method_25404(input);
    }

    @Override
    public void method_25393() {
        super.method_25393();
        // Runs on each tick as well as in init.
        NitroMenus.preparePauseMenu(field_22787);
    }

    @Override
    public boolean method_25421() {
        // Returns false once disconnectNow has begun leaving the world.
        return !NitroMenus.isLeavingWorld();
    }
}
