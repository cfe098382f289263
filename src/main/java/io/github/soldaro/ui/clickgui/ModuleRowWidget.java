/*
 * Draws a full-width list row for one module. The row has a coloured state stripe, the module's
 * icon, its name and description, and a settings well on the right. The trimmed name and
 * description are cached and rebuilt only when the text width or blocked state changes. Clicks
 * follow a set order. A blocked module opens the blocked page, and a press whose method_74245() is
 * 1 opens settings. A plain click in the well opens settings, and a click anywhere else toggles
 * the module.
 */
package io.github.soldaro.ui.clickgui;

import io.github.soldaro.module.NitroModule;
import io.github.soldaro.module.NitroModules;
import io.github.soldaro.server.DetectedServer;
import io.github.soldaro.ui.NitroDraw;
import io.github.soldaro.ui.NitroFonts;
import io.github.soldaro.ui.NitroModIcons;
import io.github.soldaro.ui.NitroUiDraw;
import io.github.soldaro.ui.animation.NitroEasing;
import io.github.soldaro.ui.theme.NitroTheme;

import java.util.function.Consumer;

import net.minecraft.class_11909;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_6382;

public final class ModuleRowWidget extends class_339 {
    public static final int HEIGHT = 36;
    /**
     * The width of the settings well at the right edge. Drawing, text layout and the click zone
     * all measure from it.
     */
    private static final int SETTINGS = 36;

    private final NitroModule module;
    private final Consumer<NitroModule> openSettings;
    private float hover;
    /**
     * The trimmed labels and the width and blocked flag they were built for.
     */
    private String cachedName;
    private String cachedDesc;
    private int cachedMax;
    private boolean cachedBlocked;

    public ModuleRowWidget(int x, int y, int width, int height, NitroModule module, Consumer<NitroModule> openSettings) {
        super(x, y, width, height, module.getName());
        this.module = module;
        this.openSettings = openSettings;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        if (!ClickGuiClip.push(context, method_46427(), field_22759)) return;
        try {
        // Well hover is tested from the raw mouse position against the last 36 px of the row, not
        // through the widget's own hover flag.
        boolean settingsHover = mouseX >= method_46426() + field_22758 - SETTINGS && mouseX < method_46426() + field_22758
                && mouseY >= method_46427() && mouseY < method_46427() + field_22759;
        // The row highlight turns off while the mouse is over the well, so only one of the two
        // looks hovered.
        boolean rowHover = field_22762 && !settingsHover;
        hover = NitroEasing.approach(hover, rowHover ? 1f : 0f,
                Math.max(0.016f, delta), 12f);
        int fill = NitroUiDraw.lerpColor(0xE6101218, 0xF51C202A, hover);
        NitroUiDraw.fillRoundRect(context, method_46426(), method_46427(), field_22758, field_22759,
                4, fill);

        // The stripe colour follows a priority: red when blocked, the accent when enabled, grey
        // otherwise. Each colour has a lighter hover variant.
        int stripe = module.isBlocked() ? (rowHover ? 0xFFFF4A4A : 0xFF8B1A1A)
                : module.isEnabled() ? (rowHover ? NitroTheme.accentHover() : NitroTheme.accent())
                : (rowHover ? 0xFF3E3E3E : 0xFF333333);
        context.method_25294(method_46426(), method_46427() + 1, method_46426() + 3, method_46427() + field_22759 - 1, stripe);

        NitroModIcons.draw(context, module.getId(), method_46426() + 10, method_46427() + (field_22759 - 16) / 2, 16);

        class_327 tr = class_310.method_1551().field_1772;
        int textLeft = method_46426() + 32;
        // Text runs from 32 px in, after the 16-px icon at 10, to 8 px before the well. A 200-px
        // row gives 200 - 36 - 8 - 32 = 124 px.
        int textRight = method_46426() + field_22758 - SETTINGS - 8;
        ensureLabels(tr, Math.max(8, textRight - textLeft));
        NitroFonts.drawUi(context, tr, cachedName, textLeft, method_46427() + 8, 0xFFFFFFFF);
        NitroFonts.drawUi(context, tr, cachedDesc, textLeft, method_46427() + 20, 0xFFA0A0A0);

        int well = NitroUiDraw.lerpColor(0xFF333333, 0xFF3E3E3E, settingsHover ? 1f : 0f);
        NitroUiDraw.fillRoundRect(context, method_46426() + field_22758 - SETTINGS, method_46427(), SETTINGS, field_22759,
                4, well);
        // A plain 3-px strip over the well's left edge squares off its rounded left corners so it
        // joins the row body.
        context.method_25294(method_46426() + field_22758 - SETTINGS, method_46427(),
                method_46426() + field_22758 - SETTINGS + 3, method_46427() + field_22759, well);

        // Blocked modules show a lock in place of the settings icon.
        class_2960 icon = class_2960.method_60655("nitro",
                module.isBlocked() ? "textures/gui/lock.png" : "textures/gui/settings.png");
        NitroDraw.blit(context, icon, method_46426() + field_22758 - SETTINGS + 10, method_46427() + 10, 16,
                settingsHover ? 1f : 0.75f);
        } finally {
            ClickGuiClip.pop(context);
        }
    }

    private void ensureLabels(class_327 tr, int max) {
        boolean blocked = module.isBlocked();
        // The cache key is only the width and blocked flag. The name and description strings
        // themselves are not compared.
        if (cachedName != null && cachedMax == max && cachedBlocked == blocked) return;
        cachedMax = max;
        cachedBlocked = blocked;
        String rawName = module.getName().getString();
        // The suffix is added before trimming, so on a narrow row it can be cut off along with the
        // name.
        if (blocked) rawName += " (blocked)";
        cachedName = NitroFonts.trimUi(tr, rawName, max);
        cachedDesc = NitroFonts.trimUi(tr, module.getDescription().getString(), max);
    }

    @Override
    public boolean method_25405(double mouseX, double mouseY) {
        return ClickGuiClip.mouseInList(mouseY) && super.method_25405(mouseX, mouseY);
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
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
        int localX = (int) click.comp_4798() - method_46426();
        // Only the horizontal position is checked, because the well spans the full row height.
        if (localX >= field_22758 - SETTINGS) {
            openSettings.accept(module);
            return;
        }
        NitroModules.toggle(module.getId());
    }

    @Override
    protected void method_47399(class_6382 builder) {
        method_37021(builder);
    }
}
