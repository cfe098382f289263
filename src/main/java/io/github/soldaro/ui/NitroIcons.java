/*
 * Maps a fixed set of icon ids to textures and draws them through whichever path is live: a NanoVG
 * image while a NitroNvg frame is open, else a plain blit on the draw context. NitroLogoRenderer
 * and NitroModIcons reuse the same texture path with their own ids.
 */
package io.github.soldaro.ui;

import io.github.soldaro.ui.nvg.NitroNvg;

import java.util.Locale;

import net.minecraft.class_2960;
import net.minecraft.class_332;

/** The menus' small square icons, one texture each under nitro:textures/gui/icons/. */
public final class NitroIcons {
    public enum Id {
        MODS,
        GRID,
        GEAR;

        /**
         * Each constant's path comes from its lowercased name, so GEAR reads
         * textures/gui/icons/gear.png; renaming a constant means renaming its file.
         */
        final class_2960 texture = class_2960.method_60655("nitro",
                "textures/gui/icons/" + name().toLowerCase(Locale.ROOT) + ".png");
    }

    private NitroIcons() {
    }

    public static void draw(class_332 context, Id icon, int x, int y, int size, float alpha) {
        texture(context, icon.texture, x, y, size, alpha);
    }

    /**
     * Inside a NanoVG frame the icon goes into that frame, since the frame is composited over
     * everything the draw context painted before its end.
     */
    static void texture(class_332 context, class_2960 id, int x, int y, int size, float alpha) {
        if (NitroNvg.active()) {
            // NanoVG takes the id as a string; alpha is scaled without clamping here, but
            // withAlpha still limits the result to 0..255.
            NitroNvg.image(id.toString(), x, y, size, size, NitroUiDraw.withAlpha(0xFFFFFF, Math.round(alpha * 255)));
            return;
        }
        NitroDraw.blit(context, id, x, y, size, alpha);
    }
}
