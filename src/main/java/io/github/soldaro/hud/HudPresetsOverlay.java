/*
 * Draws the preset list panel and maps clicks to preset ids. render and mouseClicked compute the
 * same centred geometry from NAMES.size(). Rows follow NAMES iteration order, so the nth drawn
 * name matches the nth id.
 */
package io.github.soldaro.hud;

import io.github.soldaro.ui.NitroFonts;
import io.github.soldaro.ui.NitroUiDraw;
import io.github.soldaro.ui.theme.NitroTheme;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_310;
import net.minecraft.class_332;

/** The HUD editor's presets list: a centred panel with one row per preset. */
public final class HudPresetsOverlay {
    private static final int W = 160;
    private static final int HEADER = 22;
    private static final int ROW = 20;

    private HudPresetsOverlay() {
    }

    private static int height() {
        // With three presets, 22 + 3 * 20 + 6 gives 88.
        return HEADER + HudPresets.NAMES.size() * ROW + 6;
    }

    public static void render(class_332 context, int width, int height, int mouseX, int mouseY) {
        int x = (width - W) / 2;
        // A screen height of 240 with a panel of 88 gives y 76.
        int y = (height - height()) / 2;
        // Dims the whole screen before drawing the panel.
        context.method_25294(0, 0, width, height, 0x66000000);
        NitroUiDraw.drawGlassPanel(context, x, y, W, height(), 8);
        class_310 client = class_310.method_1551();
        NitroFonts.drawUi(context, client.field_1772, "HUD presets", x + 8, y + 8, 0xFFA0A0A0);
        int rowY = y + HEADER;
        for (String name : HudPresets.NAMES.values()) {
            // The hover test uses the full panel width, while the fill is inset by 4 on each side.
            if (mouseX >= x && mouseX < x + W && mouseY >= rowY && mouseY < rowY + ROW) {
                NitroUiDraw.fillRoundRect(context, x + 4, rowY, W - 8, ROW, 4, NitroUiDraw.withAlpha(NitroTheme.accent(), 0x55));
            }
            NitroFonts.drawUi(context, client.field_1772, name, x + 10, NitroFonts.buttonTextY(rowY, ROW), 0xFFFFFFFF);
            rowY += ROW;
        }
    }

    /** False outside the panel; inside it the click is kept, and a click on a row picks that preset. */
    public static boolean mouseClicked(double mouseX, double mouseY, int width, int height, Consumer<String> onPick) {
        int x = (width - W) / 2;
        int y = (height - height()) / 2;
        if (mouseX < x || mouseX >= x + W || mouseY < y || mouseY >= y + height()) {
            return false;
        }
        // mouseY is a double, so the division is floating point. With y at 76, a click at 110
        // gives 0.6 and row 0. Clicks in the header give a negative row, and those in the last 6
        // pixels give row 3. Both are ignored, yet still kept.
        int row = (int) Math.floor((mouseY - y - HEADER) / ROW);
        // The keys come in insertion order, the same order render walks the values.
        List<String> ids = new ArrayList<>(HudPresets.NAMES.keySet());
        if (row >= 0 && row < ids.size()) {
            onPick.accept(ids.get(row));
        }
        return true;
    }
}
