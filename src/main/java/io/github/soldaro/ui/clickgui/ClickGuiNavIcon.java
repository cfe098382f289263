/*
 * Square navigation button that paints an accent background when active or a faint hover fill
 * otherwise, then draws either a NitroIcons id or a texture inset by 8 px, and hands itself to its
 * PressAction on click. Unlike the list rows it uses no ClickGuiClip and keeps the inherited hit
 * test.
 */
package io.github.soldaro.ui.clickgui;

import io.github.soldaro.ui.NitroDraw;
import io.github.soldaro.ui.NitroIcons;
import io.github.soldaro.ui.NitroUiDraw;
import io.github.soldaro.ui.animation.NitroEasing;
import io.github.soldaro.ui.theme.NitroTheme;

import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_6382;

public final class ClickGuiNavIcon extends class_339 {
    public interface PressAction { void onPress(ClickGuiNavIcon button); }
    private final NitroIcons.Id icon;
    private final class_2960 texture;
    private final boolean active;
    private final PressAction onPress;
    private float hover;

    /**
     * Sets icon and leaves texture null; the null decides which branch draws the image.
     */
    public ClickGuiNavIcon(int x, int y, int size, NitroIcons.Id icon, boolean active, PressAction onPress) {
        super(x, y, size, size, class_2561.method_43473());
        this.icon = icon; this.texture = null; this.active = active; this.onPress = onPress;
    }

    /**
     * Sets texture and leaves icon null, the mirror of the other constructor.
     */
    public ClickGuiNavIcon(int x, int y, int size, class_2960 texture, boolean active, PressAction onPress) {
        super(x, y, size, size, class_2561.method_43473());
        this.icon = null; this.texture = texture; this.active = active; this.onPress = onPress;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        hover = NitroEasing.approach(hover, field_22762 ? 1f : 0f, Math.max(0.016f, delta), 12f);
        // Active wins over hover: an active button always gets the accent fill at alpha 40 and
        // never the hover fill.
        if (active) {
            NitroUiDraw.fillRoundRect(context, method_46426(), method_46427(), field_22758, field_22759, 8,
                    NitroUiDraw.withAlpha(NitroTheme.accent(), 40));
        } else if (hover > 0.05f) {
            // The hover fill's alpha grows with hover, reaching 16 at full hover.
            NitroUiDraw.fillRoundRect(context, method_46426(), method_46427(), field_22758, field_22759, 8,
                    NitroUiDraw.withAlpha(0xFFFFFF, (int) (16 * hover)));
        }
        int pad = 8;
        // Active icons are opaque; inactive ones go from 0.55 at rest to 0.9 at full hover.
        float alpha = active ? 1f : 0.55f + 0.35f * hover;
        if (icon != null) {
            // The image gets the width minus both pads; a 32 px button yields a 16 px image.
            NitroIcons.draw(context, icon, method_46426() + pad, method_46427() + pad, field_22758 - pad * 2, alpha);
        } else if (texture != null) {
            NitroDraw.blit(context, texture, method_46426() + pad, method_46427() + pad, field_22758 - pad * 2, alpha);
        }
    }

    @Override public void method_25348(class_11909 click, boolean doubled) { onPress.onPress(this); }
    @Override protected void method_47399(class_6382 builder) { this.method_37021(builder); }
}
