/*
 * Describes one extra setting of a module as an immutable record: its storage key, label, help
 * text, kind and default, plus a slider's range and step or a cycle's choices. The three factories
 * fill the fields a kind does not use with fixed values, and ModuleSettings later reads the stored
 * value by key and casts the default to the kind's boxed type.
 */
package io.github.soldaro.module;

/** One extra row on a module's page: a toggle, a slider or a cycle of choices. */
public final class ModuleSetting {
    public enum Kind { TOGGLE, SLIDER, CYCLE }

    public final String key;
    public final String name;
    public final String description;
    public final Kind kind;
    public final double min;
    public final double max;
    public final double step;
    public final String[] choices;
    /**
     * Boxed to Boolean, Double or String by the factory that made it; the casts in ModuleSettings
     * depend on that pairing.
     */
    public final Object defaultValue;

    private ModuleSetting(String key, String name, String description, Kind kind, Object defaultValue,
                          double min, double max, double step, String[] choices) {
        this.key = key;
        this.name = name;
        this.description = description;
        this.kind = kind;
        this.defaultValue = defaultValue;
        this.min = min;
        this.max = max;
        this.step = step;
        this.choices = choices;
    }

    public static ModuleSetting toggle(String key, String name, String description, boolean def) {
        return new ModuleSetting(key, name, description, Kind.TOGGLE, def, 0, 1, 1, null);
    }

    public static ModuleSetting slider(String key, String name, String description, double def,
                                       double min, double max, double step) {
        return new ModuleSetting(key, name, description, Kind.SLIDER, def, min, max, step, null);
    }

    public static ModuleSetting cycle(String key, String name, String description, String def, String... choices) {
        // The choices array is kept as passed, not copied, and the default is not checked against
        // it.
        return new ModuleSetting(key, name, description, Kind.CYCLE, def, 0, 0, 0, choices);
    }
}
