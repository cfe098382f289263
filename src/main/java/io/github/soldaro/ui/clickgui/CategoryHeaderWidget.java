/*
 * Draws a 14 px category header with a lock icon or an expand chevron, the translated category
 * name, and a right-aligned "Coming soon" tag for locked categories, and calls onToggle when
 * clicked. The expanded and locked flags are copied once at construction into final fields, so
 * showing a different state takes a new widget; only the label text is looked up again each frame.
 */
package io.github.soldaro.ui.clickgui;

import io.github.soldaro.module.NitroModuleCategory;
import io.github.soldaro.ui.NitroFonts;
import io.github.soldaro.ui.NitroIcons;
import io.github.soldaro.ui.NitroUiDraw;

import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_6382;

/**
 * Collapsible category row: an expand chevron (or a lock for a locked
 * category) plus the category label.
 */
public final class CategoryHeaderWidget extends class_339 {
    public static final int HEIGHT = 14;
    private final NitroModuleCategory category;
    private final boolean expanded, locked;
    private final Runnable onToggle;

    public CategoryHeaderWidget(int x, int y, int width, NitroModuleCategory category,
                                boolean expanded, Runnable onToggle) {
        super(x, y, width, HEIGHT, class_2561.method_43471(category.getTranslationKey()));
        // locked is read from the category here, once, not on every draw.
        this.category = category; this.expanded = expanded; this.locked = category.isLocked(); this.onToggle = onToggle;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        if (!ClickGuiClip.push(context, method_46427(), field_22759)) return;
        try {
            class_327 tr = class_310.method_1551().field_1772;
            // Locked headers stay grey whatever the hover; otherwise the color is white while
            // field_22762 is set and light grey when not, and the same color tints the chevron and
            // the label.
            int color = locked ? 0xFF8A8A8A : field_22762 ? 0xFFFFFFFF : 0xFFC8C8C8;
            // Only one marker is drawn, and the lock takes precedence over the chevron direction.
            if (locked) {
                NitroIcons.draw(context, NitroIcons.Id.LOCK, method_46426() + 2, method_46427() + 1, 8, field_22762 ? 1f : 0.75f);
            } else if (expanded) {
                NitroUiDraw.triangleDown(context, method_46426() + 2, method_46427() + 2, 8, color);
            } else {
                NitroUiDraw.triangleRight(context, method_46426() + 3, method_46427() + 2, 8, color);
            }
            NitroFonts.drawUi(context, tr, class_2561.method_43471(category.getTranslationKey()).getString(),
                    method_46426() + 12, method_46427() + 1, color, 0.8f);
            // The tag is right-aligned by subtracting its width measured at the same 0.75 scale it
            // is drawn with, so it ends exactly at the row's right edge.
            if (locked) NitroFonts.drawUi(context, tr, "Coming soon",
                    method_46426() + field_22758 - NitroFonts.uiWidth(tr, "Coming soon", 0.75f),
                    method_46427() + 1, 0xFF6E6E6E, 0.75f);
        } finally { ClickGuiClip.pop(context); }
    }

    /**
     * Clicks outside the list area fail this test, so onToggle cannot fire there.
     */
    @Override public boolean method_25405(double mouseX, double mouseY) { return ClickGuiClip.mouseInList(mouseY) && super.method_25405(mouseX, mouseY); }
    @Override public void method_25348(class_11909 click, boolean doubled) { onToggle.run(); }

    @Override protected void method_47399(class_6382 builder) { this.method_37021(builder); }
}
