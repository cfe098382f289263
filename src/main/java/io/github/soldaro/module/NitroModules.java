/*
 * Keeps the single registry of modules, keyed by id in registration order, and that order is also
 * the order gameplayModules and the HUD pass use. init builds every module with its extra settings
 * and then replays the saved on/off states. toggle and setEnabled are the entry points that
 * respect server blocking. hudRender runs each frame: it resets the HUD editor's frame state first
 * and then lets the enabled PositionedHudModule modules draw themselves.
 */
package io.github.soldaro.module;

import static io.github.soldaro.module.ModuleSetting.cycle;
import static io.github.soldaro.module.ModuleSetting.slider;

import io.github.soldaro.config.NitroConfig;
import io.github.soldaro.hud.HudEditorState;
import io.github.soldaro.module.impl.ComboHudModule;
import io.github.soldaro.module.impl.DurabilityWarningHudModule;
import io.github.soldaro.module.impl.FlagModule;
import io.github.soldaro.module.impl.FreelookModule;
import io.github.soldaro.module.impl.ScoreboardModule;
import io.github.soldaro.module.impl.TaplookModule;
import io.github.soldaro.module.impl.TimersHudModule;
import io.github.soldaro.module.impl.ZoomModule;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9779;

/** The one list of modules, in registration order, with each module's extra settings. */
public final class NitroModules {
    /**
     * Iteration follows insertion order; registering an id again would replace the module but keep
     * its first position.
     */
    private static final Map<String, NitroModule> MODULES = new LinkedHashMap<>();
    /**
     * One array instance is shared as the choice list of every colour setting that passes it.
     */
    private static final String[] COLOURS = {"white", "red", "green", "blue", "yellow", "aqua", "pink", "black"};
    /**
     * Shared by freelook and taplook, whose "perspective" keys stay apart because settings are
     * stored per module id.
     */
    private static final String[] PERSPECTIVES = {"third_back", "third_front", "first"};

    private NitroModules() {
    }

    /** Registers every module once and restores its saved on/off state. */
    public static void init() {
        // A second call returns here, so modules are never created twice and saved states are not
        // replayed again.
        if (!MODULES.isEmpty()) return;
        register(new FlagModule("nitroclient", NitroModuleCategory.UTILITY));
        // ModuleSetting.toggle is written out in full because this class's own toggle(String)
        // hides a static import of that name.
        register(new FreelookModule(),
                cycle("perspective", "Perspective", "View used while freelooking", "third_back", PERSPECTIVES),
                ModuleSetting.toggle("invert_yaw", "Invert yaw", "Turn the other way horizontally", false),
                ModuleSetting.toggle("invert_pitch", "Invert pitch", "Turn the other way vertically", false));
        register(new TaplookModule(),
                cycle("perspective", "Perspective", "View used while the key is held", "third_front", PERSPECTIVES));
        register(new ZoomModule(),
                ModuleSetting.toggle("reduce_sensitivity", "Lower sensitivity", "Slower mouse while zoomed", false));
        // Slider defaults are passed as doubles even when written as whole numbers, which matches
        // the Double cast in ModuleSettings.slider; scale here starts at 100 and runs from 50 to
        // 400 percent in steps of 10.
        register(new FlagModule("crosshair", NitroModuleCategory.HUD),
                ModuleSetting.toggle("custom", "Custom crosshair", "Draw the pixel pattern instead of vanilla", true),
                cycle("style", "Style", "Start the pattern from a preset", "plus",
                        "none", "dot", "plus", "plus_dot", "square", "square_dot", "circle", "circle_dot"),
                cycle("colour", "Colour", "Crosshair colour", "white", COLOURS),
                slider("scale", "Scale", "Pattern size in percent", 100, 50, 400, 10),
                ModuleSetting.toggle("blending", "Outline", "Dark border around each pixel", true),
                ModuleSetting.toggle("highlight_entities", "Highlight entities", "Recolour when aiming at an entity", false),
                cycle("entity_colour", "Entity colour", "Colour while aiming at an entity", "red", COLOURS),
                ModuleSetting.toggle("debug", "Show in debug", "Keep the crosshair while the debug screen is open", true),
                ModuleSetting.toggle("third_person", "Show in third person", "Keep the crosshair in third person", true),
                ModuleSetting.toggle("spectator_always", "Always in spectator", "Show it in spectator mode", false));
        // The threshold runs from 1 to 50 percent in whole steps and starts at 10.
        register(new DurabilityWarningHudModule(),
                slider("threshold", "Threshold", "Warn at or under this percent", 10, 1, 50, 1),
                ModuleSetting.toggle("armor", "Armour", "Watch worn armour", true),
                ModuleSetting.toggle("tools", "Held item", "Watch the held item", true));
        register(new TimersHudModule(),
                ModuleSetting.toggle("icon", "Icon space", "Leave room for an icon", true));
        register(new ComboHudModule());
        register(new ScoreboardModule(),
                ModuleSetting.toggle("hide", "Hide", "Hide the sidebar", false),
                ModuleSetting.toggle("background", "Background", "Dark rows behind the lines", true),
                ModuleSetting.toggle("border", "Border", "Outline around the board", false),
                ModuleSetting.toggle("shadow", "Text shadow", "Shadow under the text", true),
                ModuleSetting.toggle("numbers", "Numbers", "Show the score numbers", true),
                slider("scale", "Scale", "Board size in percent", 100, 50, 200, 5));
        // This cycle lists its own choices, without green and blue, rather than using COLOURS.
        register(new FlagModule("hit_colour", NitroModuleCategory.UTILITY),
                cycle("colour", "Colour", "Hurt tint colour", "red", "red", "white", "yellow", "aqua", "pink", "black"),
                slider("opacity", "Opacity", "Tint strength in percent", 30, 0, 100, 1));
        register(new FlagModule("motion_blur", NitroModuleCategory.UTILITY),
                slider("amount", "Amount", "Strength of the blur", 0.5, 0, 1, 0.05));
        register(new FlagModule("colour_saturation", NitroModuleCategory.UTILITY),
                slider("saturation", "Saturation", "1 is vanilla", 1.0, 0, 2, 0.05));
        register(new FlagModule("screenshots", NitroModuleCategory.UTILITY),
                ModuleSetting.toggle("view", "View link", "Add a [View] link", true),
                ModuleSetting.toggle("folder", "Folder link", "Add a [Folder] link", true));
        register(new FlagModule("tab_list", NitroModuleCategory.UTILITY),
                cycle("ping_type", "Ping", "How latency is shown", "numeral", "numeral", "bars", "off"),
                ModuleSetting.toggle("ping_numbers", "Always numbers", "Numbers whatever the ping type", false),
                ModuleSetting.toggle("text_shadow", "Text shadow", "Shadow under ping numbers", true),
                ModuleSetting.toggle("hide_header", "Hide header", "Hide the tab header", false),
                ModuleSetting.toggle("hide_footer", "Hide footer", "Hide the tab footer", false),
                ModuleSetting.toggle("player_heads", "Player heads", "Show heads", true));
        register(new FlagModule("particles", NitroModuleCategory.UTILITY),
                slider("multiplier", "Multiplier", "Extra emitters per hit", 4, 1, 10, 1),
                ModuleSetting.toggle("sharpness", "Enchanted hits", "Add enchanted-hit particles", true),
                ModuleSetting.toggle("snow", "Snow", "Add snow particles", false),
                ModuleSetting.toggle("slime", "Slime", "Add slime particles", false),
                ModuleSetting.toggle("flames", "Flames", "Add flame particles", false));
        register(new FlagModule("boss_bar", NitroModuleCategory.HUD),
                ModuleSetting.toggle("hide", "Hide overlay", "Hide the whole boss overlay", false),
                ModuleSetting.toggle("bar", "Bars", "Draw the bars", true));
        register(new FlagModule("chat", NitroModuleCategory.UTILITY),
                ModuleSetting.toggle("infinite", "Long history", "Keep up to 16384 lines", true),
                ModuleSetting.toggle("colours", "Colours", "Keep colour codes", true),
                ModuleSetting.toggle("prevent_close", "Keep chat", "Keep chat when the screen closes", true),
                ModuleSetting.toggle("smooth", "Smooth", "Slide new lines in", true));
        register(new FlagModule("block_selection", NitroModuleCategory.UTILITY),
                ModuleSetting.toggle("outline", "Outline", "Draw the outline", true),
                cycle("outline_colour", "Outline colour", "Colour of the outline", "black", COLOURS),
                slider("width", "Width", "Outline width", 2, 1, 10, 0.5),
                ModuleSetting.toggle("fill", "Fill", "Fill the faces", false),
                cycle("fill_colour", "Fill colour", "Colour of the faces", "white", COLOURS),
                slider("fill_opacity", "Fill opacity", "Face opacity in percent", 25, 0, 100, 1),
                ModuleSetting.toggle("depth", "Depth test", "Hide the outline behind blocks", true));
        // From 0 to 24000 in steps of 500 the slider has 49 positions.
        register(new FlagModule("time_changer", NitroModuleCategory.UTILITY),
                slider("time", "Time", "Ticks of the day (6000 is noon)", 6000, 0, 24000, 500));
        register(new FlagModule("tweaks", NitroModuleCategory.UTILITY),
                ModuleSetting.toggle("disable_block_particles", "No block particles", "Hide block breaking particles", false),
                ModuleSetting.toggle("disable_hotbar_scrolling", "No hotbar scrolling", "The wheel does not change slot", false),
                slider("fire_offset", "Fire offset", "Lower the fire overlay", 0, 0, 50, 1),
                ModuleSetting.toggle("arabic_numerals", "Arabic numerals", "Enchantment levels as numbers", false),
                ModuleSetting.toggle("confirm_disconnect", "Confirm disconnect", "Ask before leaving", false));
        register(new FlagModule("visuals17", NitroModuleCategory.UTILITY),
                ModuleSetting.toggle("sneaking", "Sneaking", "Lower camera while sneaking", true),
                ModuleSetting.toggle("use_and_mine", "Use and mine", "Mine while using an item", true));
        // Registered with no extra settings, so with gets an empty array and the module gets an
        // empty list.
        register(new FlagModule("chunk_animator", NitroModuleCategory.UTILITY));
        // Restoring runs only after every module is registered, because NitroModule.setEnabled
        // writes the config only for the registered instance; a restored change is therefore
        // written back and saved again.
        for (NitroModule module : MODULES.values()) {
            Boolean saved = NitroConfig.INSTANCE.modules.get(module.getId());
            // Goes straight to the module and past the block check in setEnabled below, so a saved
            // state is restored even for a module the current server blocks; ids with no saved
            // entry keep the state they were built with.
            if (saved != null) module.setEnabled(saved);
        }
    }

    private static void register(NitroModule module, ModuleSetting... settings) {
        // with sets the settings and returns the same module, so one put registers both.
        MODULES.put(module.getId(), module.with(settings));
    }

    public static NitroModule get(String id) {
        // Null for an id that was never registered, or for any id before init.
        return MODULES.get(id);
    }

    public static void toggle(String id) {
        NitroModule module = get(id);
        // Unknown ids are ignored; the flip goes through setEnabled, so the block check still
        // applies.
        if (module != null) setEnabled(id, !module.isEnabled());
    }

    /** Refused while the current server blocks the module. */
    public static void setEnabled(String id, boolean on) {
        NitroModule module = get(id);
        // A blocked module keeps its state, and nothing tells the caller the change was refused.
        if (module != null && !module.isBlocked()) module.setEnabled(on);
    }

    public static List<NitroModule> gameplayModules() {
        // A fresh list on each call, so callers can reorder or change it without touching the
        // registry.
        return new ArrayList<>(MODULES.values());
    }

    /** Draws every enabled HUD module; nothing while overlays pause in an unfocused window. */
    public static void hudRender(class_332 context, class_9779 tickCounter) {
        // Runs before the pause check, so the editor's per-frame state resets even on frames that
        // draw nothing.
        HudEditorState.beginFrame();
        class_310 client = class_310.method_1551();
        // A missing client never pauses drawing; only the config option together with an unfocused
        // window skips it.
        if (NitroConfig.INSTANCE.pauseOverlaysWhenUnfocused && client != null && !client.method_1569()) return;
        for (NitroModule module : MODULES.values()) {
            // Disabled modules and modules that are not HUD elements are skipped; only isEnabled
            // is checked here, not blocking.
            if (module.isEnabled() && module instanceof PositionedHudModule hud) hud.renderHud(context, tickCounter);
        }
    }
}
