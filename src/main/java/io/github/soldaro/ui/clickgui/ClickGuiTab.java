/*
 * Names the three views the Mods menu switches between.
 */
package io.github.soldaro.ui.clickgui;

/** What the Mods menu shows: the module grid, the HUD editor, or themes (never kept: it falls back to the grid). */
public enum ClickGuiTab {
    MODULES,
    HUD,
    THEMES
}
