/*
 * A full-screen mods menu with two modes: a module browser and a HUD layout editor. The browser
 * shows a filterable, searchable card grid, and each card opens that module's settings list.
 * Navigation, filter and search changes are stored in fields and then passed to method_25426,
 * which clears all widgets and rebuilds them from that state. Widgets in the grid or the settings
 * list are recorded in scrolled with their unscrolled y, and applyScroll shifts them each frame by
 * the eased offset from stepScroll. The HUD tab instead drives the shared static HudEditorState
 * for dragging and scaling, and a presets overlay takes input first while it is open.
 */
package io.github.soldaro.ui.clickgui;

import io.github.soldaro.config.HudElementLayout;
import io.github.soldaro.config.NitroConfig;
import io.github.soldaro.hud.HudEditorChrome;
import io.github.soldaro.hud.HudEditorState;
import io.github.soldaro.hud.HudLayoutStore;
import io.github.soldaro.hud.HudPresets;
import io.github.soldaro.hud.HudPresetsOverlay;
import io.github.soldaro.module.ModuleSetting;
import io.github.soldaro.module.ModuleSettings;
import io.github.soldaro.module.NitroKeys;
import io.github.soldaro.module.NitroModule;
import io.github.soldaro.module.NitroModuleCategory;
import io.github.soldaro.module.NitroModules;
import io.github.soldaro.module.PositionedHudModule;
import io.github.soldaro.module.impl.CrosshairHud;
import io.github.soldaro.module.impl.FreelookModule;
import io.github.soldaro.module.impl.TaplookModule;
import io.github.soldaro.module.impl.ZoomModule;
import io.github.soldaro.ui.MenuBlurOverlay;
import io.github.soldaro.ui.NitroActionButton;
import io.github.soldaro.ui.NitroDraw;
import io.github.soldaro.ui.NitroFonts;
import io.github.soldaro.ui.NitroIcons;
import io.github.soldaro.ui.NitroUiDraw;
import io.github.soldaro.ui.animation.ScreenOpenAnimation;
import io.github.soldaro.ui.nvg.NitroNvg;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

public final class ClickGuiScreen extends class_437 {

    private static final int ROW_GAP = 8;
    private static final int OPTION_GAP = 2;
    /**
     * Header row geometry shared by the Done, back and search widgets, and by the title's vertical
     * centring in method_25394.
     */
    private static final int HEADER_BTN_Y = 18;
    private static final int HEADER_BTN_H = 18;
    private static final int DONE_BTN_W = 50;
    private static final int DONE_BTN_PAD = 12;
    private static final int SEARCH_DONE_GAP = 10;
    private static final int SEARCH_MAX_W = 148;
    private static final int BACK_BTN_W = 18;
    private static final int TITLE_AFTER_BACK = 8;

    /**
     * FILTER_Y and GRID_Y are offsets from contentY for the filter pills and for the first card or
     * settings row. GRID_Y also sizes the scroll viewport in maxScroll and places the module
     * description 28 px above the list.
     */
    private static final int FILTER_Y = 54;
    private static final int GRID_Y = 82;
    private static final int GRID_GAP = 8;

    private final class_437 parent;
    /**
     * The current mode. THEMES is never kept: both the constructor and method_25426 map it to
     * MODULES.
     */
    private ClickGuiTab tab = ClickGuiTab.MODULES;
    /**
     * The module whose settings list is shown, or null for the card grid. It also picks the wheel
     * step, the clip bottom and the maxScroll formula.
     */
    private NitroModule selected;
    /**
     * True only when the HUD editor was entered through the sidebar edit button, so that closing
     * the editor returns to the module grid instead of leaving the screen.
     */
    private boolean hudFromMods;
    /**
     * scrollTarget is where the list should end up, and scrollAnim is the eased value actually
     * applied. lastScrollAnim mirrors scrollAnim, and lastScrollNanos is the time of the previous
     * step, with 0 meaning there was no previous step.
     */
    private float scrollTarget;
    private float scrollAnim;
    private float lastScrollAnim;
    private long lastScrollNanos;
    /**
     * Every widget that moves with the scroll offset, paired with its unscrolled y. It is cleared
     * and refilled on each rebuild.
     */
    private final List<ScrolledRow> scrolled = new ArrayList<>();
    private class_342 search;
    /**
     * Kept across rebuilds so the newly built search field can be refilled with the same query.
     */
    private String searchText = "";
    private String toastText = "";
    /**
     * Counts down once per method_25393 call. The toast is drawn while this is above zero.
     */
    private int toastTicks;
    private final ScreenOpenAnimation openAnim = new ScreenOpenAnimation();
    /**
     * Set while method_25394 draws the panel and its widgets, which makes method_25420 do nothing
     * during that pass.
     */
    private boolean drawingChrome;
    /**
     * While true, the presets overlay gets left clicks and Escape first, toasts are hidden, and
     * the NitroNvg frame is closed over the whole screen.
     */
    private boolean presetsOpen;
    private ClickGuiFilter filter = ClickGuiFilter.ALL;

    public ClickGuiScreen(class_437 parent) {
        this(parent, ClickGuiTab.MODULES);
    }

    /**
     * A THEMES request opens MODULES instead. hudFromMods starts false, so an editor opened
     * directly through this constructor closes the whole screen when done.
     */
    public ClickGuiScreen(class_437 parent, ClickGuiTab initialTab) {
        super(class_2561.method_43471("nitro.clickgui.title"));
        this.parent = parent;
        this.tab = initialTab == ClickGuiTab.THEMES ? ClickGuiTab.MODULES : initialTab;
        this.hudFromMods = false;
    }

    /**
     * Rebuilds every widget from the current fields without changing any of them.
     */
    public void reinit() {
        method_25426();
    }

    /**
     * Serves as every grid card's click action. Scroll is reset before the rebuild so the settings
     * list starts at the top.
     */
    public void openModule(NitroModule module) {
        selected = module;
        snapScroll(0);
        method_25426();
    }

    @Override
    protected void method_25426() {
        // Reloads the theme, drops all widgets and scroll rows, and syncs the shared editor flags
        // with the tab before anything is added. Any rebuild on a non-HUD tab therefore switches
        // the editor flags off again.
        NitroConfig.reloadTheme();
        method_37067();
        scrolled.clear();
        HudEditorState.active = tab == ClickGuiTab.HUD;
        HudEditorState.fullScreenEditor = tab == ClickGuiTab.HUD;
        HudEditorState.snapGrid = NitroConfig.INSTANCE.hudSnapGrid;

        if (tab == ClickGuiTab.THEMES) {
            tab = ClickGuiTab.MODULES;
        }

        // The HUD tab gets only three buttons, 8 px apart at the top right: Done at width-58,
        // Presets at width-128 and Reset at width-186. The sidebar, grid and search are skipped.
        if (tab == ClickGuiTab.HUD) {
            method_37063(new NitroActionButton(field_22789 - 58, 8, 50, 16, class_2561.method_43471("gui.done"),
                    NitroActionButton.Style.FEATURED, b -> closeHudEditor()));
            method_37063(new NitroActionButton(field_22789 - 128, 8, 62, 16, class_2561.method_43471("nitro.hud.presets"),
                    NitroActionButton.Style.FEATURED, b -> presetsOpen = true));
            method_37063(new NitroActionButton(field_22789 - 186, 8, 50, 16, class_2561.method_43471("nitro.hud.reset"),
                    NitroActionButton.Style.NAV, b ->
                    {
                        HudLayoutStore.resetAll();
                        showToast("HUD layout reset");
                    }));
            return;
        }

        int px = contentX();
        int py = contentY();
        int pw = contentW();
        int ph = contentH();

        initSidebar();

        // Done sits DONE_BTN_PAD in from the content's right edge, but never past the panel's
        // right edge less the same pad. Example: a content right of 420 gives 358 and a panel
        // right of 410 gives 348, so 348 is used.
        int doneX = px + pw - DONE_BTN_W - DONE_BTN_PAD;
        doneX = Math.min(doneX, panelX() + panelW() - DONE_BTN_W - DONE_BTN_PAD);
        method_37063(new NitroActionButton(doneX, py + HEADER_BTN_Y, DONE_BTN_W, HEADER_BTN_H, class_2561.method_43471("gui.done"),
                NitroActionButton.Style.FEATURED, b -> exitFully()));

        if (selected != null) {
            // Clamps a scroll value kept from before the rebuild, since this settings list may be
            // shorter than what was shown before.
            scrollTarget = clampScroll(scrollTarget);
            // The back arrow returns to the grid at the top. It is 18 wide at px + 8, which is why
            // the title in method_25394 shifts right when a module is open.
            method_37063(new NitroActionButton(px + 8, py + HEADER_BTN_Y, BACK_BTN_W, HEADER_BTN_H, class_2561.method_43470("←"),
                    NitroActionButton.Style.NAV, b ->
                    {
                        selected = null;
                        snapScroll(0);
                        method_25426();
                    }));
            initModuleConfig();
            return;
        }

        initFilterPills();
        // The search field ends SEARCH_DONE_GAP left of Done and is 80 to 148 wide. Example: doneX
        // 400 and px 100 give searchRight 390 and an available 282, so the width is 148 and the
        // field starts at x 242.
        int searchRight = doneX - SEARCH_DONE_GAP;
        int sw = Math.min(SEARCH_MAX_W, Math.max(80, searchRight - (px + 8)));
        // A new field is built on every rebuild and refilled from searchText, so the query
        // outlives the widget.
        search = new class_342(field_22793, searchRight - sw, py + HEADER_BTN_Y, sw, HEADER_BTN_H, class_2561.method_43470("Search"));
        search.method_47404(class_2561.method_43471("nitro.hub.search"));
        search.method_1880(40);
        search.method_1852(searchText);
        // A null value counts as empty. Only a real text change resets scroll to the top and
        // rebuilds the widgets, and the rebuilt search field takes the focus so typing goes on.
        search.method_1863(value ->
        {
            String next = value == null ? "" : value;
            if (next.equals(searchText)) {
                return;
            }
            searchText = next;
            snapScroll(0);
            method_25426();
            method_25395(search);
        });
        method_37063(search);

        initModuleGrid();
    }

    private void initSidebar() {
        // Sidebar icons are 36 px square at sx + 10, starting 16 px below the sidebar top. Gaps of
        // 14 and then 8 separate the logo, mods and HUD-grid icons, and the edit and Close buttons
        // sit 52 and 32 px above the sidebar bottom.
        int sx = ClickGuiLayout.sidebarX(this);
        int sy = ClickGuiLayout.sidebarY(this);
        int sh = ClickGuiLayout.sidebarH(this);
        int icon = 36;
        int y = sy + 16;

        method_37063(new ClickGuiNavIcon(sx + 10, y, icon,
                class_2960.method_60655("nitroclient", "textures/gui/logo.png"), true, b ->
        {
        }));
        y += icon + 14;
        method_37063(new ClickGuiNavIcon(sx + 10, y, icon, NitroIcons.Id.MODS, true, b ->
        {
        }));
        y += icon + 8;
        method_37063(new ClickGuiNavIcon(sx + 10, y, icon, NitroIcons.Id.GRID, false,
                b -> switchTab(ClickGuiTab.HUD)));

        int bottom = sy + sh - 52;
        method_37063(new NitroActionButton(sx + 6, bottom, 44, 16, class_2561.method_43471("nitro.hud.edit"),
                NitroActionButton.Style.NAV, b ->
                {
                    // Marks the editor as entered from the menu before switching, so
                    // closeHudEditor comes back here.
                    hudFromMods = true;
                    switchTab(ClickGuiTab.HUD);
                }));
        method_37063(new NitroActionButton(sx + 6, bottom + 20, 44, 16, class_2561.method_43470("Close"),
                NitroActionButton.Style.DANGER, b -> exitFully()));
    }

    private void initFilterPills() {
        int px = contentX();
        int py = contentY();
        // Each pill is as wide as its label plus 18, and the next one starts 6 px after it.
        // Choosing a pill resets scroll and rebuilds, so only cards that match the new filter are
        // added.
        int x = px + 4;
        int pillH = 20;
        for (ClickGuiFilter f : ClickGuiFilter.toolbar()) {
            int w = NitroFonts.uiWidth(field_22793, f.label()) + 18;
            method_37063(new FilterPillButton(x, py + FILTER_Y, w, pillH, f, filter == f, btn ->
            {
                filter = f;
                snapScroll(0);
                method_25426();
            }));
            x += w + 6;
        }
    }

    private void initModuleGrid() {
        // Clamps first because a filter or search change may have shortened the grid since the
        // last scroll.
        scrollTarget = clampScroll(scrollTarget);
        int px = contentX() + 4;
        int py = contentY() + GRID_Y;
        int cols = ClickGuiLayout.gridCols(contentW());
        int col = 0;
        int row = 0;
        // Cards are placed left to right every 116 px and wrap after cols, with rows every 96 px.
        // With 3 columns, the fifth module lands at col 1, row 1. The 96 matches the row height
        // used in maxScroll and the grid's wheel step.
        for (NitroModule module : filteredModules()) {
            int x = px + col * 116;
            int y = py + row * 96;
            addScrolled(new ModGridCard(x, y, module, this::openModule), y);
            if (++col >= cols) {
                col = 0;
                row++;
            }
        }
    }

    private void initModuleConfig() {
        if (selected == null) {
            return;
        }
        int px = contentX() + 4;
        int py = contentY() + GRID_Y;
        // Rows span from px to 4 px short of the card clip's right edge, and are at least 80 wide
        // even in a narrow window.
        int pw = Math.max(80, cardClipRight() - px - 4);

        // The client's own entry lists ten global options instead of module settings, and each
        // writes NitroConfig and saves at once. This branch returns before the Enabled row and the
        // extra settings, which configContentHeight mirrors with its fixed 240 (10 rows of 24).
        if ("nitroclient".equals(selected.getId())) {
            addConfig(py,
                    new ConfigOptionRow(px, py, pw, class_2561.method_43470("Nitro UI"), "Use Nitro menus instead of vanilla Minecraft UI",
                            () -> NitroConfig.INSTANCE.fancyMainMenu,
                            on ->
                            {
                                NitroConfig.INSTANCE.fancyMainMenu = on;
                                NitroConfig.save();
                            }));
            // Every row advances py by 24, the per-row height that configContentHeight counts.
            py += 24;
            addConfig(py,
                    new ConfigOptionRow(px, py, pw, class_2561.method_43470("Animated menus"), "Scale-in animation when opening menus (1.8 style)",
                            () -> NitroConfig.INSTANCE.menuOpenAnimation,
                            on ->
                            {
                                NitroConfig.INSTANCE.menuOpenAnimation = on;
                                NitroConfig.save();
                            }));
            py += 24;
            addConfig(py,
                    new ConfigOptionRow(px, py, pw, class_2561.method_43470("HUD snap grid"), "Snap HUD elements to a grid while editing",
                            () -> NitroConfig.INSTANCE.hudSnapGrid,
                            on ->
                            {
                                NitroConfig.INSTANCE.hudSnapGrid = on;
                                NitroConfig.save();
                            }));
            py += 24;
            addConfig(py,
                    new ConfigOptionRow(px, py, pw, class_2561.method_43470("Pause overlays unfocused"),
                            "Hide HUD overlays while the game is minimized",
                            () -> NitroConfig.INSTANCE.pauseOverlaysWhenUnfocused,
                            on ->
                            {
                                NitroConfig.INSTANCE.pauseOverlaysWhenUnfocused = on;
                                NitroConfig.save();
                            }));
            py += 24;
            addConfig(py,
                    new KeyBindOptionRow(px, py, pw, class_2561.method_43470("Mods menu key"), "Open or close this menu",
                            NitroKeys::configuredKey,
                            key ->
                            {
                                // Stores the key, applies it before saving, then confirms with a
                                // toast. The other key rows below follow the same order with their
                                // own module's apply call.
                                NitroConfig.INSTANCE.modsKey = key;
                                NitroKeys.applyKeyFromConfig();
                                NitroConfig.save();
                                showToast("Mods menu key updated");
                            }));
            py += 24;
            addConfig(py,
                    new ConfigOptionRow(px, py, pw, class_2561.method_43470("Broadcast online"), "Share that you are online with Nitro friends",
                            () -> NitroConfig.INSTANCE.broadcastOnline,
                            on ->
                            {
                                NitroConfig.INSTANCE.broadcastOnline = on;
                                NitroConfig.save();
                            }));
            py += 24;
            addConfig(py,
                    new ConfigOptionRow(px, py, pw, class_2561.method_43470("Online indicator"), "Show which friends are using Nitro",
                            () -> NitroConfig.INSTANCE.onlineIndicator,
                            on ->
                            {
                                NitroConfig.INSTANCE.onlineIndicator = on;
                                NitroConfig.save();
                            }));
            py += 24;
            addConfig(py,
                    new ConfigOptionRow(px, py, pw, class_2561.method_43470("Logo in inventory"), "Draw the Nitro logo on the inventory screen",
                            () -> NitroConfig.INSTANCE.logoInInventory,
                            on ->
                            {
                                NitroConfig.INSTANCE.logoInInventory = on;
                                NitroConfig.save();
                            }));
            py += 24;
            addConfig(py,
                    new ConfigOptionRow(px, py, pw, class_2561.method_43470("Button clicks"), "Play a click when pressing menu buttons",
                            () -> NitroConfig.INSTANCE.buttonClicks,
                            on ->
                            {
                                NitroConfig.INSTANCE.buttonClicks = on;
                                NitroConfig.save();
                            }));
            py += 24;
            addConfig(py,
                    new ConfigOptionRow(px, py, pw, class_2561.method_43470("Smooth scrolling"), "Animate lists in Nitro menus",
                            () -> NitroConfig.INSTANCE.smoothScrolling,
                            on ->
                            {
                                NitroConfig.INSTANCE.smoothScrolling = on;
                                NitroConfig.save();
                            }));
            return;
        }

        // Every other module starts with this row, which is the 1 that configContentHeight starts
        // counting from.
        addConfig(py,
                new ConfigOptionRow(px, py, pw, class_2561.method_43470("Enabled"), "Turn this module on or off",
                        selected::isEnabled,
                        on -> NitroModules.setEnabled(selected.getId(), on)));
        py += 24;

        // Positioned HUD modules add Background and Scale, the 2 extra rows counted in
        // configContentHeight. Both write the layout back through HudLayoutStore under the
        // module's hudId.
        if (selected instanceof PositionedHudModule hud) {
            HudElementLayout layout = hud.layout();
            addConfig(py,
                    new ConfigOptionRow(px, py, pw, class_2561.method_43470("Background"), "Glass chip behind this HUD",
                            layout::hasBackground,
                            on ->
                            {
                                layout.background = on;
                                HudLayoutStore.save(hud.hudId(), layout);
                            }));
            py += 24;
            addConfig(py,
                    new SliderOptionRow(px, py, pw, class_2561.method_43470("Scale"), "Size of this HUD on screen",
                            () -> hud.layout().scale,
                            value ->
                            {
                                HudElementLayout next = hud.layout();
                                next.scale = (float) Math.max(0.5, Math.min(3.0, value));
                                HudLayoutStore.save(hud.hudId(), next);
                            }, 0.5, 3.0, 0.1));
            py += 24;
        }

        if ("freelook".equals(selected.getId())) {
            addConfig(py,
                    new KeyBindOptionRow(px, py, pw, class_2561.method_43471("nitro.freelook.key"), "Hold this key to orbit the camera",
                            FreelookModule::configuredKey,
                            key ->
                            {
                                NitroConfig.INSTANCE.freelookKey = key;
                                FreelookModule.applyKeyFromConfig();
                                NitroConfig.save();
                                showToast("Freelook key updated");
                            }));
            py += 24;
        }

        // Zoom gets three key rows (hold, zoom in, zoom out), the 3 rows configContentHeight adds
        // for this id. All three reapply through ZoomModule.applyKeyFromConfig.
        if ("zoom".equals(selected.getId())) {
            addConfig(py,
                    new KeyBindOptionRow(px, py, pw, class_2561.method_43471("nitro.zoom.key"), "Hold this key to zoom",
                            ZoomModule::configuredKey,
                            key ->
                            {
                                NitroConfig.INSTANCE.zoomKey = key;
                                ZoomModule.applyKeyFromConfig();
                                NitroConfig.save();
                                showToast("Zoom key updated");
                            }));
            py += 24;
            addConfig(py,
                    new KeyBindOptionRow(px, py, pw, class_2561.method_43471("key.nitro.zoom_in"), "Zoom further in while holding zoom",
                            ZoomModule::configuredInKey,
                            key ->
                            {
                                NitroConfig.INSTANCE.zoomInKey = key;
                                ZoomModule.applyKeyFromConfig();
                                NitroConfig.save();
                                showToast("Zoom in key updated");
                            }));
            py += 24;
            addConfig(py,
                    new KeyBindOptionRow(px, py, pw, class_2561.method_43471("key.nitro.zoom_out"), "Zoom out while holding zoom",
                            ZoomModule::configuredOutKey,
                            key ->
                            {
                                NitroConfig.INSTANCE.zoomOutKey = key;
                                ZoomModule.applyKeyFromConfig();
                                NitroConfig.save();
                                showToast("Zoom out key updated");
                            }));
            py += 24;
        }

        if ("taplook".equals(selected.getId())) {
            addConfig(py,
                    new KeyBindOptionRow(px, py, pw, class_2561.method_43471("nitro.taplook.key"), "Hold this key to switch perspective",
                            TaplookModule::configuredKey,
                            key ->
                            {
                                NitroConfig.INSTANCE.taplookKey = key;
                                TaplookModule.applyKeyFromConfig();
                                NitroConfig.save();
                                showToast("Taplook key updated");
                            }));
            py += 24;
        }

        // The editor widget takes 150 px, followed by three action rows. 150 + 3 * 24 = 222, the
        // extra height configContentHeight adds for this module.
        if ("crosshair".equals(selected.getId())) {
            addConfig(py, new CrosshairEditorWidget(px, py, pw));
            py += 150;
            addConfig(py, new ActionOptionRow(px, py, pw, class_2561.method_43470("Copy shape"), "Copy as Lunar LCCH text",
                    CrosshairEditorWidget::copy));
            py += 24;
            addConfig(py, new ActionOptionRow(px, py, pw, class_2561.method_43470("Paste shape"), "Paste Lunar LCCH text",
                    CrosshairEditorWidget::paste));
            py += 24;
            addConfig(py, new ActionOptionRow(px, py, pw, class_2561.method_43470("Clear shape"), "Erase every pixel",
                    CrosshairEditorWidget::clear));
            py += 24;
        }

        String moduleId = selected.getId();
        // Declared settings follow the fixed rows in their declared order. A duplicate background
        // toggle is skipped and does not advance py.
        for (ModuleSetting setting : selected.extraSettings()) {
            if (hideDuplicateBackground(selected, setting)) {
                continue;
            }
            addSettingRow(px, py, pw, moduleId, setting);
            py += 24;
        }
    }

    /**
     * Positioned HUD modules already get a Background row backed by their layout, so a declared
     * setting keyed "background" would be a second control for the same thing.
     */
    private static boolean hideDuplicateBackground(NitroModule module, ModuleSetting setting) {
        return module instanceof PositionedHudModule && "background".equals(setting.key);
    }

    /**
     * Must skip the same settings as the row loop in initModuleConfig, because maxScroll relies on
     * this count to match the rows actually added.
     */
    private static int visibleExtraSettingCount(NitroModule module) {
        int n = 0;
        for (ModuleSetting setting : module.extraSettings()) {
            if (!hideDuplicateBackground(module, setting)) {
                n++;
            }
        }
        return n;
    }

    private void addConfig(int y, class_339 widget) {
        addScrolled(widget, y);
    }

    /**
     * Turns one declared setting into a row according to its kind. Getters read through
     * ModuleSettings using selected, and setters write under moduleId and the setting key. A
     * crosshair style choice is also pushed to CrosshairHud at once.
     */
    private void addSettingRow(int px, int py, int pw, String moduleId, ModuleSetting setting) {
        class_2561 name = class_2561.method_43470(setting.name);
        switch (setting.kind) {
            case TOGGLE -> addConfig(py,
                    new ConfigOptionRow(px, py, pw, name, setting.description,
                            () -> ModuleSettings.toggle(selected, setting),
                            on -> ModuleSettings.setBool(moduleId, setting.key, on)));
            case SLIDER -> addConfig(py,
                    new SliderOptionRow(px, py, pw, name, setting.description,
                            () -> ModuleSettings.slider(selected, setting),
                            value -> ModuleSettings.setNumber(moduleId, setting.key, value),
                            setting.min, setting.max, setting.step));
            case CYCLE -> addConfig(py,
                    new CycleOptionRow(px, py, pw, name, setting.description, setting.choices,
                            () -> ModuleSettings.cycle(selected, setting),
                            value ->
                            {
                                ModuleSettings.setChoice(moduleId, setting.key, value);
                                if ("crosshair".equals(moduleId) && "style".equals(setting.key)) {
                                    CrosshairHud.applyStyle(value);
                                }
                            }));
            default ->
            {
            }
        }
    }

    /**
     * Keeps the gameplay modules whose category equals the given one, in the order NitroModules
     * returns them.
     */
    private List<NitroModule> modulesIn(NitroModuleCategory category) {
        List<NitroModule> out = new ArrayList<>();
        for (NitroModule module : NitroModules.gameplayModules()) {
            if (module.getCategory() == category) {
                out.add(module);
            }
        }
        return out;
    }

    /**
     * The filter is checked first, then the query, which is trimmed and lowercased with
     * Locale.ROOT. An empty query keeps every module that passes the filter.
     */
    private List<NitroModule> filteredModules() {
        List<NitroModule> out = new ArrayList<>();
        String q = searchText == null ? "" : searchText.trim().toLowerCase(Locale.ROOT);
        for (NitroModule module : NitroModules.gameplayModules()) {
            if (!filter.matches(module)) {
                continue;
            }
            if (!q.isEmpty()) {
                String name = module.getName().getString().toLowerCase(Locale.ROOT);
                String desc = module.getDescription().getString().toLowerCase(Locale.ROOT);
                // Name and description are lowercased, but the id is compared as it stands.
                // Example: the query "Zoom " becomes "zoom" and keeps any module whose name,
                // description or id contains it.
                if (!name.contains(q) && !desc.contains(q) && !module.getId().contains(q)) {
                    continue;
                }
            }
            out.add(module);
        }
        return out;
    }

    /**
     * Any tab switch drops the open module and scrolls to the top before rebuilding.
     */
    private void switchTab(ClickGuiTab next) {
        tab = next;
        selected = null;
        snapScroll(0);
        method_25426();
    }

    private void showToast(String message) {
        // A null message becomes empty, which drawToast then skips. The count of 60 is decremented
        // once per method_25393 call.
        toastText = message == null ? "" : message;
        toastTicks = 60;
    }

    @Override
    public void method_25393() {
        super.method_25393();
        if (toastTicks > 0) {
            toastTicks--;
        }
    }

    @Override
    public boolean method_25404(class_11908 input) {
        // Key handling order matters. Escape closes an open presets overlay first. After
        // that, a key-binding row waiting for input gets the key before the menu's own open key
        // can close the screen.
        if (presetsOpen && input.comp_4795() == GLFW.GLFW_KEY_ESCAPE) {
            presetsOpen = false;
            return true;
        }
        if (KeyBindOptionRow.handleKey(input.comp_4795())) {
            return true;
        }
        if (NitroKeys.tryConsumeOpen(input.comp_4795())) {
            method_25419();
            return true;
        }
        return super.method_25404(input);
    }

    private void closeHudEditor() {
        // Clears the editor flags and any drag in progress before leaving, so no drag carries over
        // into the next screen state.
        HudEditorState.active = false;
        HudEditorState.fullScreenEditor = false;
        HudEditorState.endDrag();
        // An editor entered from the sidebar returns to the module grid. Otherwise the close goes
        // through method_25419, whose first check no longer matches, so it falls through to
        // exitFully.
        if (hudFromMods) {
            hudFromMods = false;
            tab = ClickGuiTab.MODULES;
            method_25426();
            return;
        }
        method_25419();
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    private void exitFully() {
        // Clears navigation state and hands the actual close to HudEditorState.closeOverlay,
        // together with field_22787 and the parent screen.
        selected = null;
        hudFromMods = false;
        HudEditorState.closeOverlay(field_22787, parent);
    }

    @Override
    public void method_25419() {
        // Backs out one level per call: first a HUD editor entered from the menu, then an open
        // module's settings, and only after that the whole screen.
        if (tab == ClickGuiTab.HUD && hudFromMods) {
            closeHudEditor();
            return;
        }
        if (selected != null) {
            selected = null;
            method_25426();
            return;
        }
        exitFully();
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // Returns early while method_25394 is drawing the panel chrome, so a call made during that
        // pass draws nothing over the panel.
        if (drawingChrome) {
            return;
        }
        // The HUD tab paints the backdrop and dim only when field_22787 or its field_1687 is null.
        // Otherwise it draws nothing behind the editor.
        if (tab == ClickGuiTab.HUD) {
            if (field_22787 == null || field_22787.field_1687 == null) {
                NitroDraw.drawJungleBackdrop(context, field_22789, field_22790);
                context.method_25294(0, 0, field_22789, field_22790, 0x66000000);
            }
            return;
        }
        // With both fields set, the background is either blurred or lightly dimmed. Without them,
        // the jungle backdrop is used with a stronger dim.
        if (field_22787 != null && field_22787.field_1687 != null) {
            if (MenuBlurOverlay.active()) {
                MenuBlurOverlay.draw(context, field_22789, field_22790);
            } else {
                context.method_25294(0, 0, field_22789, field_22790, 0x66000000);
            }
        } else {
            NitroDraw.drawJungleBackdrop(context, field_22789, field_22790);
            context.method_25294(0, 0, field_22789, field_22790, 0x99000000);
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        if (tab == ClickGuiTab.HUD) {
            // HUD modules are rendered here only when field_22787 is set and its field_1687 is
            // null. If that rendering throws anything, labelled chips are drawn in its place so
            // the elements can still be placed.
            if (field_22787 != null && field_22787.field_1687 == null) {
                try {
                    NitroModules.hudRender(context, field_22787.method_61966());
                } catch (Throwable ignored) {
                    drawHudChips(context);
                }
            }
            // The widgets, toolbar and presets overlay are drawn in that order, so the overlay
            // covers the toolbar and the toast goes on top of everything.
            super.method_25394(context, mouseX, mouseY, delta);
            HudEditorChrome.drawToolbar(context, field_22789, field_22790);
            if (presetsOpen) {
                HudPresetsOverlay.render(context, field_22789, field_22790, mouseX, mouseY);
            }
            drawToast(context);
            return;
        }

        // The whole modules view draws inside one NitroNvg frame, and the finally block closes it
        // even if drawing throws.
        NitroNvg.beginForOverlay(field_22789, field_22790);
        int px = panelX();
        int py = panelY();
        int pw = panelW();
        int ph = panelH();
        int cx = contentX();
        try {
            // Scroll is stepped before anything is drawn, so widget positions and the flags set in
            // applyScroll are current for this frame.
            stepScroll();
            openAnim.push(context, field_22789, field_22790);
            drawingChrome = true;
            // Draws the glass panel, a 52 px sidebar strip inset by 8, and a one-pixel divider 6
            // px left of the content.
            NitroUiDraw.drawGlassPanel(context, px, py, pw, ph, 12);
            NitroUiDraw.fillRoundRect(context, px + 8, py + 8, 52, ph - 16, 10, 0xCC101318);
            context.method_25294(cx - 6, py + 12, cx - 5, py + ph - 12, 0x22FFFFFF);

            // With a module open, the title is smaller and moves right past the back button, to cx
            // + 8 + 18 + 8 = cx + 34.
            String title = selected != null ? selected.getName().getString() : "Home";
            int headerMidY = py + HEADER_BTN_Y + HEADER_BTN_H / 2;
            int titleX = cx + (selected != null ? 8 + BACK_BTN_W + TITLE_AFTER_BACK : 4);
            float titleScale = selected != null ? 1.2f : 1.35f;
            // NitroNvg text is centred on the header midline, while the fallback draws from a
            // fixed offset 3 px below the header top.
            if (NitroNvg.active()) {
                NitroFonts.drawUiMiddle(context, field_22793, title, titleX, headerMidY, 0xFFFFFFFF, titleScale);
            } else {
                NitroFonts.drawUi(context, field_22793, title, titleX, py + HEADER_BTN_Y + 3, 0xFFFFFFFF, titleScale);
            }

            if (selected != null) {
                String desc = selected.getDescription().getString();
                NitroFonts.drawUi(context, field_22793, desc, cx + 4, py + GRID_Y - 28, 0xFFA0A0A0);
                NitroFonts.drawUi(context, field_22793, "ESC to go back — right-click a mod for settings", cx + 4, py + ph - 18, 0xFF808080, 0.85f);
            }

            // The widget pass is bracketed by ClickGuiClip frame calls, inside the open animation
            // transform.
            ClickGuiClip.beginFrame();
            super.method_25394(context, mouseX, mouseY, delta);
            ClickGuiClip.endFrame(context);
            drawingChrome = false;
            openAnim.pop(context);
            if (presetsOpen) {
                HudPresetsOverlay.render(context, field_22789, field_22790, mouseX, mouseY);
            }
        } finally {
            // With the presets overlay open, the frame is closed over the whole screen. Otherwise
            // it covers the panel plus 18 px on each side.
            if (presetsOpen) {
                NitroNvg.end(context, field_22789, field_22790, 0, 0, field_22789, field_22790);
            } else {
                int pad = 18;
                NitroNvg.end(context, field_22789, field_22790, px - pad, py - pad, pw + pad * 2, ph + pad * 2);
            }
        }

        // Drawn after the NitroNvg frame is closed and outside the open animation.
        drawToast(context);
    }

    private void drawToast(class_332 context) {
        // Centred horizontally, 22 px above the panel and never closer than 8 px to the top. The
        // width is the text width plus 16.
        if (toastTicks > 0 && !presetsOpen && !toastText.isEmpty()) {
            int tw = NitroFonts.uiWidth(field_22793, toastText) + 16;
            int tx = (field_22789 - tw) / 2;
            int ty = Math.max(8, panelY() - 22);
            NitroUiDraw.fillRoundRect(context, tx, ty, tw, 18, 4, 0xE0121212);
            NitroFonts.drawUi(context, field_22793, toastText, tx + 5, ty + 3, 0xFFFFFFFF);
        }
    }

    private void drawHudChips(class_332 context) {
        // Stands in for real HUD rendering: one 16 px high chip per enabled, visible positioned
        // HUD module, placed at its layout position, label width plus 14 wide, with the text inset
        // 7 by 4.
        for (NitroModule module : NitroModules.gameplayModules()) {
            if (!(module instanceof PositionedHudModule hud) || !module.isEnabled()) {
                continue;
            }
            HudElementLayout layout = hud.layout();
            if (!layout.visible) {
                continue;
            }
            String label = module.getName().getString();
            int tw = field_22793.method_1727(label) + 14;
            NitroUiDraw.fillRoundRect(context, layout.x, layout.y, tw, 16, 4, 0xBB18181C);
            HudEditorChrome.drawMoveBorder(context, layout.x, layout.y, tw, 16, 4);
            context.method_51433(field_22793, label, layout.x + 7, layout.y + 4, 0xFFFFFFFF, false);
        }
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        // While presets are open, any left click is consumed. Picking a preset applies it and
        // closes the overlay, and a click the overlay does not keep also closes it.
        if (presetsOpen && click.method_74245() == 0) {
            boolean kept = HudPresetsOverlay.mouseClicked(click.comp_4798(), click.comp_4799(), field_22789, field_22790, id ->
            {
                HudPresets.apply(id);
                presetsOpen = false;
                showToast("Applied HUD preset");
            });
            if (!kept) {
                presetsOpen = false;
            }
            return true;
        }
        // In the HUD tab a left click goes first to the toolbar, then to the hit test on HUD
        // elements, and a hit starts a drag from that point.
        if (tab == ClickGuiTab.HUD && click.method_74245() == 0) {
            if (HudEditorChrome.clickToolbar(click.comp_4798(), click.comp_4799(), field_22789, field_22790)) {
                return true;
            }
            String hit = HudEditorState.hitScreen(click.comp_4798(), click.comp_4799());
            if (hit != null) {
                HudEditorState.beginDrag(hit, (int) click.comp_4798(), (int) click.comp_4799());
                return true;
            }
        }
        return super.method_25402(click, doubled);
    }

    @Override
    public boolean method_25406(class_11909 click) {
        // Any release ends an active drag, even outside the HUD tab, and is consumed.
        if (HudEditorState.draggingId != null) {
            HudEditorState.endDrag();
            return true;
        }
        return super.method_25406(click);
    }

    @Override
    public boolean method_25403(class_11909 click, double offsetX, double offsetY) {
        // Drags move HUD elements only in the HUD tab, and only once a drag has been started.
        if (HudEditorState.draggingId != null && tab == ClickGuiTab.HUD) {
            HudEditorState.drag((int) click.comp_4798(), (int) click.comp_4799());
            return true;
        }
        return super.method_25403(click, offsetX, offsetY);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // In the HUD tab, with an element selected, each wheel notch changes its scale by 0.1 in
        // the wheel's direction. Tiny deltas are ignored.
        if (tab == ClickGuiTab.HUD && HudEditorState.selectedId != null && Math.abs(verticalAmount) > 0.01) {
            HudEditorChrome.bumpScale(verticalAmount > 0 ? 0.1f : -0.1f);
            return true;
        }
        if (tab != ClickGuiTab.MODULES) {
            return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
        }
        // One notch moves one row: 24 px in a settings list or 96 px in the grid. When clamping
        // leaves the target unchanged, as at either end, the event goes to super.
        float step = selected != null ? 24f : 96f;
        float next = clampScroll(scrollTarget - (float) verticalAmount * step);
        if (next != scrollTarget) {
            scrollTarget = next;
            // Without smooth scrolling, the offset is applied immediately. Otherwise only the
            // target moves, and stepScroll eases toward it on each rendered frame.
            if (!NitroConfig.INSTANCE.smoothScrolling) {
                snapScroll(next);
                applyScroll(next);
            }
            return true;
        }
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    private void snapScroll(float value) {
        // Sets all scroll values to the clamped value and clears lastScrollNanos, so the next step
        // uses the default 0.016 s instead of the time since the last frame.
        float clamped = clampScroll(value);
        lastScrollAnim = clamped;
        scrollAnim = clamped;
        scrollTarget = clamped;
        lastScrollNanos = 0;
    }

    private float clampScroll(float value) {
        // Keeps the offset between 0 and maxScroll. When the content fits the view, maxScroll is 0
        // and every value clamps to 0.
        return Math.max(0, Math.min(maxScroll(), value));
    }

    private void stepScroll() {
        scrollTarget = clampScroll(scrollTarget);
        if (!NitroConfig.INSTANCE.smoothScrolling) {
            scrollAnim = lastScrollAnim = scrollTarget;
            applyScroll(scrollAnim);
            return;
        }
        long now = System.nanoTime();
        // The frame time is clamped to 0.001 to 0.05 s, and the gap shrinks to 0.4 ^ (dt / 0.05)
        // of itself. Example: at dt 0.016 about 0.746 of the gap remains, so going from 0 toward
        // 96 moves to about 24.4. Within 0.15 px it snaps to the target.
        float dt = lastScrollNanos == 0 ? 0.016f : (now - lastScrollNanos) / 1_000_000_000f;
        lastScrollNanos = now;
        dt = Math.max(0.001f, Math.min(0.05f, dt));
        float remain = (float) Math.pow(0.4, dt / 0.05);
        scrollAnim += (scrollTarget - scrollAnim) * (1f - remain);
        if (Math.abs(scrollTarget - scrollAnim) < 0.15f) {
            scrollAnim = scrollTarget;
        }
        lastScrollAnim = scrollAnim;
        applyScroll(scrollAnim);
    }

    private void applyScroll(float display) {
        // Moves each recorded widget to its base y minus the rounded offset. field_22764 is set to
        // whether the widget's span overlaps the band between cardClipTop and cardClipBottom at
        // all.
        int off = Math.round(display);
        int top = cardClipTop();
        int bottom = cardClipBottom();
        for (ScrolledRow row : scrolled) {
            int y = row.baseY - off;
            row.widget.method_46419(y);
            row.widget.field_22764 = y + row.widget.method_25364() > top && y < bottom;
        }
    }

    /**
     * Places the widget at the current eased offset at once, so it appears in the right place
     * before the next stepScroll.
     */
    private void addScrolled(class_339 widget, int baseY) {
        scrolled.add(new ScrolledRow(widget, baseY));
        widget.method_46419(baseY - Math.round(scrollAnim));
        method_37063(widget);
    }

    int cardClipLeft() {
        return contentX();
    }

    int cardClipTop() {
        // The clip band starts 80 below contentY, 2 px above the first row at GRID_Y.
        return contentY() + 80;
    }

    int cardClipRight() {
        return panelX() + panelW() - 8;
    }

    int cardClipBottom() {
        // With a module open, 22 px at the bottom are kept for the hint line drawn at py + ph -
        // 18.
        return panelY() + panelH() - (selected != null ? 22 : 8);
    }

    private int maxScroll() {
        if (selected != null) {
            // For a settings list, the view height is contentH less GRID_Y and the 22 px hint
            // strip.
            return Math.max(0, configContentHeight() - (contentH() - GRID_Y - 22));
        }
        int cols = Math.max(1, ClickGuiLayout.gridCols(contentW()));
        // Rows are rounded up. Example: 10 modules in 3 columns give 4 rows, or 384 px; a contentH
        // of 300 leaves a 210 px view, so the maximum scroll is 174.
        int rows = (filteredModules().size() + cols - 1) / cols;
        int content = rows * 96;
        int viewH = contentH() - GRID_Y - 8;
        return Math.max(0, content - viewH);
    }

    private int panelX() {
        return ClickGuiLayout.panelX(this);
    }

    private int panelY() {
        return ClickGuiLayout.panelY(this);
    }

    private int panelW() {
        return ClickGuiLayout.panelW(this);
    }

    private int panelH() {
        return ClickGuiLayout.panelH(this);
    }

    private int contentX() {
        return ClickGuiLayout.contentX(this);
    }

    private int contentY() {
        return ClickGuiLayout.contentY(this);
    }

    private int contentW() {
        return ClickGuiLayout.contentW(this);
    }

    private int contentH() {
        return ClickGuiLayout.contentH(this);
    }

    private int configContentHeight() {
        if (selected == null) {
            return 0;
        }
        // Counts the rows initModuleConfig adds: 1 for Enabled, 2 for positioned HUD modules, 1
        // for freelook or taplook, 3 for zoom, plus the visible extra settings. The client entry
        // is a flat 240, and the crosshair adds 222 for its editor and actions.
        int rows = 1;
        if (selected instanceof PositionedHudModule) {
            rows += 2;
        }
        if ("freelook".equals(selected.getId()) || "taplook".equals(selected.getId())) {
            rows++;
        }
        if ("zoom".equals(selected.getId())) {
            rows += 3;
        }
        if ("nitroclient".equals(selected.getId())) {
            return 240;
        }
        rows += visibleExtraSettingCount(selected);
        int height = rows * 24;
        if ("crosshair".equals(selected.getId())) {
            height += 222;
        }
        return height;
    }

    /**
     * Pairs a scrolled widget with the y it was laid out at before any scroll offset.
     */
    private static final class ScrolledRow {
        final class_339 widget;
        final int baseY;

        ScrolledRow(class_339 widget, int baseY) {
            this.widget = widget;
            this.baseY = baseY;
        }
    }
}
