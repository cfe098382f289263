/*
 * Holds every persisted setting as public fields on one static INSTANCE, which Gson reads and
 * writes whole. load swaps INSTANCE for the file's contents, or for defaults, and then reapplies
 * the theme accent. Changes to fields reach the file only when some caller runs save afterwards.
 */
package io.github.soldaro.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.github.soldaro.ui.theme.NitroTheme;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Everything Nitro keeps between sessions, in one JSON file (nitroclient.json) in Fabric's config
 * dir. Key codes of 0 mean "not set": each key falls back to its own default.
 */
public final class NitroConfig {
    private static final Logger LOG = LoggerFactory.getLogger("nitro");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * load replaces this object, so a reference kept from before a load goes on holding the old
     * values. Read it through INSTANCE each time.
     */
    public static NitroConfig INSTANCE = new NitroConfig();

    /**
     * Gson builds the object through the default constructor, so a field absent from the file
     * keeps the value given here.
     */
    public boolean fancyMainMenu = true;
    public boolean menuOpenAnimation = true;
    public boolean hudSnapGrid = true;
    public boolean pauseOverlaysWhenUnfocused = false;
    public boolean broadcastOnline = true;
    public boolean onlineIndicator = true;
    public boolean logoInInventory = true;
    public boolean buttonClicks = true;
    public boolean smoothScrolling = true;
    /**
     * The six key codes start at 0, which the class comment defines as not set.
     */
    public int modsKey;
    public int freelookKey;
    public int taplookKey;
    public int zoomKey;
    public int zoomInKey;
    public int zoomOutKey;
    public Set<String> favoriteMods = new LinkedHashSet<>();
    /** Module on/off by id; a module missing here keeps its own default. */
    public Map<String, Boolean> modules = new LinkedHashMap<>();
    /** Module settings by module id, then setting key (Boolean, Number or String). */
    public Map<String, Map<String, Object>> settings = new LinkedHashMap<>();
    public Map<String, HudElementLayout> hud = new LinkedHashMap<>();
    /** Base address of the presence service; empty means nothing is sent. */
    public String presenceUrl = "";
    /**
     * Packed ARGB with full alpha in the top byte.
     */
    public int themeAccent = 0xFF4F8CFF;

    private static Path file() {
        return FabricLoader.getInstance().getConfigDir().resolve("nitroclient.json");
    }

    /** A missing or unreadable file gives the defaults. */
    public static void load() {
        NitroConfig loaded = null;
        // A missing file throws here, and an empty file makes fromJson return null; both end with
        // the defaults below.
        try (Reader reader = Files.newBufferedReader(file())) {
            loaded = GSON.fromJson(reader, NitroConfig.class);
        } catch (Exception e) {
            // The warning is only given when the file exists, so a first launch with no file stays
            // silent.
            if (Files.exists(file())) LOG.warn("Unreadable {}, using defaults", file(), e);
        }
        INSTANCE = loaded != null ? loaded : new NitroConfig();
        // The accent is reapplied after every load, including a fallback to defaults.
        reloadTheme();
    }

    public static void save() {
        try {
            // Creates the config directory first, in case it does not exist yet.
            Files.createDirectories(file().getParent());
            try (Writer writer = Files.newBufferedWriter(file())) {
                GSON.toJson(INSTANCE, writer);
            }
        } catch (Exception e) {
            // A failed save is only logged, and the values in memory stay as they were set.
            LOG.warn("Could not save {}", file(), e);
        }
    }

    public static void reloadTheme() {
        NitroTheme.setAccent(INSTANCE.themeAccent);
    }
}
