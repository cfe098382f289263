/*
 * Draws a fixed 108×88 card for one module in a grid. It shows the module's icon, trimmed name, a
 * gear, a favourite heart and a bottom bar that eases in as the module turns on. Clicks are
 * dispatched by state and position. A blocked module always opens the blocked page, and a press
 * whose method_74245() is 1 opens settings. Any other click hits the gear zone, the heart zone, or
 * else toggles the module through NitroModules. Favourites live in
 * NitroConfig.INSTANCE.favoriteMods and are saved on every change.
 */
package io.github.soldaro.ui.clickgui;

import io.github.soldaro.config.NitroConfig;
import io.github.soldaro.module.NitroModule;
import io.github.soldaro.module.NitroModules;
import io.github.soldaro.server.DetectedServer;
import io.github.soldaro.ui.NitroFonts;
import io.github.soldaro.ui.NitroIcons;
import io.github.soldaro.ui.NitroModIcons;
import io.github.soldaro.ui.NitroUiDraw;
import io.github.soldaro.ui.animation.NitroEasing;
import io.github.soldaro.ui.theme.NitroTheme;

import java.util.function.Consumer;

import net.minecraft.class_11909;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_6382;

public final class ModGridCard extends class_339 {
    public static final int CARD_W = 108;
    public static final int CARD_H = 88;

    private final NitroModule module;
    private final Consumer<NitroModule> openSettings;
    private float hover;
    /**
     * An eased 0..1 copy of the enabled state. The constructor seeds it so a card for an enabled
     * module starts with its bar already drawn.
     */
    private float enabledAnim;

    public ModGridCard(int x, int y, NitroModule module, Consumer<NitroModule> openSettings) {
        super(x, y, CARD_W, CARD_H, module.getName());
        this.module = module;
        this.openSettings = openSettings;
        this.enabledAnim = module.isEnabled() ? 1f : 0f;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        if (!ClickGuiClip.push(context, method_46427(), field_22759)) return;
        try {
        hover = NitroEasing.approach(hover, field_22762 ? 1f : 0f, Math.max(0.016f, delta), 11f);
        enabledAnim = NitroEasing.approach(enabledAnim, module.isEnabled() ? 1f : 0f, Math.max(0.016f, delta), 10f);

        int bg = NitroUiDraw.lerpColor(0xFF1E1E1E, 0xFF242424, hover);
        NitroUiDraw.fillRoundRect(context, method_46426(), method_46427(), field_22758, field_22759,
                8, bg);
        NitroUiDraw.strokeRoundRect(context, method_46426(), method_46427(), field_22758, field_22759,
                8, 0x18FFFFFF);

        if (enabledAnim > 0.02f) {
            // The height is round(3 × anim) with a floor of 2, so the bar is 2 px until the
            // animation reaches 5/6 and 3 px after that. It sits 4 px above the bottom edge and is
            // inset 6 px on each side.
            int h = Math.max(2, Math.round(3f * enabledAnim));
            // Blocked modules get a dark red bar instead of the accent colour.
            int color = module.isBlocked() ? 0xFF8B1A1A : NitroTheme.accent();
            context.method_25294(method_46426() + 6, method_46427() + field_22759 - h - 4,
                    method_46426() + field_22758 - 6, method_46427() + field_22759 - 4, color);
        }

        int icon = 32;
        NitroModIcons.draw(context, module.getId(), method_46426() + (field_22758 - icon) / 2,
                method_46427() + 14, icon);

        int gear = 12;
        int gearX = method_46426() + field_22758 - gear - 6;
        int gearY = method_46427() + 6;
        // The hover box is 16 px square from the icon's top-left, larger than the 12-px icon. It
        // only changes the icon's opacity.
        boolean gearHover = mouseX >= gearX && mouseX < gearX + gear + 4 && mouseY >= gearY && mouseY < gearY + gear + 4;
        NitroIcons.draw(context, NitroIcons.Id.GEAR, gearX, gearY, gear, gearHover ? 1f : 0.7f);

        class_327 tr = class_310.method_1551().field_1772;
        // Width minus 28 leaves room for the heart drawn at the right end of the same line.
        String name = NitroFonts.trimUi(tr, module.getName().getString(), field_22758 - 28);
        NitroFonts.drawUi(context, tr, name, method_46426() + 8, method_46427() + field_22759 - 22,
                0xFFE8ECF2, 0.9f);

        boolean fav = NitroConfig.INSTANCE.favoriteMods.contains(module.getId());
        int heart = fav ? NitroTheme.accent() : 0xFF5A6270;
        NitroFonts.drawUi(context, tr, fav ? "\u2665" : "\u2661",
                method_46426() + field_22758 - 16, method_46427() + field_22759 - 22, heart, 0.95f);
        } finally {
            ClickGuiClip.pop(context);
        }
    }

    @Override
    public boolean method_25405(double mouseX, double mouseY) {
        return ClickGuiClip.mouseInList(mouseY) && super.method_25405(mouseX, mouseY);
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        // Presses are ignored unless field_22763 and field_22764 are set and the clipped hit test
        // passes, so cards outside the list's visible area cannot be clicked.
        if (!(field_22763 && field_22764 && method_25405(click.comp_4798(), click.comp_4799()))) return false;
        if (module.isBlocked()) {
            DetectedServer.openBlockedPage();
            return true;
        }
        if (click.method_74245() == 1) {
            openSettings.accept(module);
            return true;
        }
        return super.method_25402(click, doubled);
    }

    @Override
    public void method_25348(class_11909 click, boolean doubled) {
        if (module.isBlocked()) {
            DetectedServer.openBlockedPage();
            return;
        }
        // Coordinates are made relative to the card's top-left for the zone tests below.
        int localX = (int) click.comp_4798() - method_46426();
        int localY = (int) click.comp_4799() - method_46427();
        int gear = 12;
        // On a 108-px card the gear zone runs from x 86 to 105 and from y 4 to 20 inclusive,
        // slightly offset from the hover box drawn above.
        if (localX >= field_22758 - gear - 10 && localX < field_22758 - 2 && localY >= 4 && localY <= 4 + gear + 4) {
            openSettings.accept(module);
            return;
        }
        // This is the bottom-right corner: x from 86 and y from 64 on a 108×88 card, around the
        // heart glyph.
        if (localX >= field_22758 - 22 && localY >= field_22759 - 24) {
            toggleFavorite();
            return;
        }
        NitroModules.toggle(module.getId());
    }

    /**
     * The id is added or removed, and the whole config is saved after each change.
     */
    private void toggleFavorite() {
        if (NitroConfig.INSTANCE.favoriteMods.contains(module.getId())) {
            NitroConfig.INSTANCE.favoriteMods.remove(module.getId());
        } else {
            NitroConfig.INSTANCE.favoriteMods.add(module.getId());
        }
        NitroConfig.save();
    }

    @Override
    protected void method_47399(class_6382 builder) {
        method_37021(builder);
    }
}
