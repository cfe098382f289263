package io.github.soldaro.ui;

import net.minecraft.class_2960;
import net.minecraft.class_332;

/** Each module's icon on its Mods menu card: nitro:textures/gui/mods/<module id>.png. */
public final class NitroModIcons {
    private NitroModIcons() {
    }

    public static void draw(class_332 context, String moduleId, int x, int y, int size) {
        NitroIcons.texture(context, class_2960.method_60655("nitro", "textures/gui/mods/" + moduleId + ".png"), x, y, size, 1f);
    }
}
