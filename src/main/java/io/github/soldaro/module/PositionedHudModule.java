/*
 * Lets a module draw its own HUD element; its position and scale are looked up by HUD id in
 * HudLayoutStore each time layout is called.
 */
package io.github.soldaro.module;

import io.github.soldaro.config.HudElementLayout;
import io.github.soldaro.hud.HudLayoutStore;

import net.minecraft.class_332;
import net.minecraft.class_9779;

/** A module that draws a HUD element the HUD editor can move and scale. */
public interface PositionedHudModule {
    String hudId();

    void renderHud(class_332 context, class_9779 tickCounter);

    default HudElementLayout layout() {
        return HudLayoutStore.get(hudId());
    }
}
