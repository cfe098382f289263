/*
 * Stores module settings in NitroConfig's settings map, which holds one map per module id from key
 * to value. A read falls back to the caller's default when the module or key is missing or the
 * stored value has the wrong type. Every write creates the module's map on demand and then saves
 * the whole config at once. The overloads that take a ModuleSetting use its key and default under
 * the module's id.
 */
package io.github.soldaro.module;

import io.github.soldaro.config.NitroConfig;

import java.util.LinkedHashMap;
import java.util.Map;

/** Reads and saves module settings in NitroConfig; a value never set reads as the given default. */
public final class ModuleSettings {
    private ModuleSettings() {
    }

    private static Object get(String moduleId, String key) {
        Map<String, Object> values = NitroConfig.INSTANCE.settings.get(moduleId);
        // Null both for an unknown module and for an unknown key; the typed readers turn either
        // into the default.
        return values == null ? null : values.get(key);
    }

    private static void set(String moduleId, String key, Object value) {
        // The LinkedHashMap keeps a module's keys in first-write order.
        NitroConfig.INSTANCE.settings.computeIfAbsent(moduleId, id -> new LinkedHashMap<>()).put(key, value);
        NitroConfig.save();
    }

    public static boolean bool(String moduleId, String key, boolean def) {
        return get(moduleId, key) instanceof Boolean value ? value : def;
    }

    public static double number(String moduleId, String key, double def) {
        // Any Number counts, so a whole number such as an Integer stored for a slider still reads
        // back.
        return get(moduleId, key) instanceof Number value ? value.doubleValue() : def;
    }

    public static String choice(String moduleId, String key, String def) {
        return get(moduleId, key) instanceof String value ? value : def;
    }

    public static void setBool(String moduleId, String key, boolean value) {
        set(moduleId, key, value);
    }

    public static void setNumber(String moduleId, String key, double value) {
        set(moduleId, key, value);
    }

    public static void setChoice(String moduleId, String key, String value) {
        set(moduleId, key, value);
    }

    public static boolean toggle(NitroModule module, ModuleSetting setting) {
        return bool(module.getId(), setting.key, (Boolean) setting.defaultValue);
    }

    public static double slider(NitroModule module, ModuleSetting setting) {
        // The setting must come from ModuleSetting.slider; another kind's default fails this cast.
        return number(module.getId(), setting.key, (Double) setting.defaultValue);
    }

    public static String cycle(NitroModule module, ModuleSetting setting) {
        return choice(module.getId(), setting.key, (String) setting.defaultValue);
    }
}
