/*
 * A mutable placement record stored in NitroConfig.hud and serialised with it. Callers edit copies
 * and save them back.
 */
package io.github.soldaro.config;

/** Where one HUD element sits, in scaled screen pixels, and how it is drawn. */
public final class HudElementLayout {
    public int x;
    public int y;
    public float scale = 1.0f;
    public boolean visible = true;
    public boolean background = true;

    public HudElementLayout(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Copies field by field, so a field added to the class must also be copied here or copies fall
     * back to its default.
     */
    public HudElementLayout copy() {
        HudElementLayout copy = new HudElementLayout(x, y);
        copy.scale = scale;
        copy.visible = visible;
        copy.background = background;
        return copy;
    }

    public boolean hasBackground() {
        return background;
    }
}
