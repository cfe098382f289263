/*
 * Draws textured quads for the menus: square icons faded by an alpha, and the backdrop image
 * scaled over the whole screen. It also swaps a glyph atlas's sampler through a mixin accessor so
 * scaled text is filtered.
 */
package io.github.soldaro.ui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.textures.AddressMode;
import com.mojang.blaze3d.textures.FilterMode;

import io.github.soldaro.mixin.AbstractTextureAccessor;
import io.github.soldaro.ui.animation.NitroEasing;

import net.minecraft.class_10799;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_380;

/** Texture helpers for the menus. */
public final class NitroDraw {
    private static final class_2960 BACKDROP = class_2960.method_60655("nitro", "textures/gui/backdrop.png");

    private NitroDraw() {
    }

    /** A square texture of the given size, faded by alpha (0..1). */
    public static void blit(class_332 context, class_2960 id, int x, int y, int size, float alpha) {
        // The texture size is passed equal to the drawn size, so the whole texture is drawn once
        // at size by size; alpha is clamped to 0..1 then scaled, e.g. 0.5 gives round(127.5) = 128
        // on a white tint.
        context.method_25290(class_10799.field_56883, id, x, y, 0f, 0f, size, size, size, size,
                NitroUiDraw.withAlpha(0xFFFFFF, Math.round(NitroEasing.clamp01(alpha) * 255)));
    }

    /** The menu backdrop shown when no world is behind a menu. */
    public static void drawJungleBackdrop(class_332 context, int width, int height) {
        // The same width and height serve as both the drawn area and the texture size, as in blit
        // above, so the whole image is scaled to fill the screen.
        context.method_25290(class_10799.field_56883, BACKDROP, 0, 0, 0f, 0f, width, height, width, height);
    }

    /** Switches a glyph atlas to linear filtering so scaled menu text stays smooth. */
    public static void enableLinearSampling(class_380 atlas) {
        ((AbstractTextureAccessor) (Object) atlas).nitro$setSampler(RenderSystem.getSamplerCache().method_75293(
                AddressMode.CLAMP_TO_EDGE, AddressMode.CLAMP_TO_EDGE, FilterMode.LINEAR, FilterMode.LINEAR, false));
    }
}
