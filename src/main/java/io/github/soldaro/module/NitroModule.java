/*
 * Holds one module's identity and on/off state; NitroModules creates and registers each module and
 * attaches its extra settings through with. The enabled flag starts false and is persisted through
 * setEnabled only once this instance is the registered one, and subclasses override onDisable to
 * undo their effect. Whether the current server blocks the module is looked up by id on each call.
 */
package io.github.soldaro.module;

import io.github.soldaro.config.NitroConfig;
import io.github.soldaro.server.DetectedServer;

import java.util.List;

import net.minecraft.class_2561;

/** A module of the Mods menu: an id, translated name and description, a category and an on/off state. */
public class NitroModule {
    private final String id;
    private final String nameKey;
    private final String descKey;
    private final NitroModuleCategory category;
    private List<ModuleSetting> settings = List.of();
    private boolean enabled;

    public NitroModule(String id, String nameKey, String descKey, NitroModuleCategory category) {
        this.id = id;
        this.nameKey = nameKey;
        this.descKey = descKey;
        this.category = category;
    }

    /** Sets the extra settings at registration. */
    NitroModule with(ModuleSetting... settings) {
        // List.of copies the array into an unmodifiable list and rejects null elements.
        this.settings = List.of(settings);
        return this;
    }

    public String getId() {
        return id;
    }

    public class_2561 getName() {
        // A new text is built from the key on every call.
        return class_2561.method_43471(nameKey);
    }

    public class_2561 getDescription() {
        return class_2561.method_43471(descKey);
    }

    public NitroModuleCategory getCategory() {
        return category;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Runs onDisable only on a change to off. The state is saved once the module is registered,
     * so a constructor's own default never overwrites a saved state.
     */
    public void setEnabled(boolean on) {
        if (on == enabled) return;
        // The flag changes before onDisable runs, so the hook already sees the module as off.
        enabled = on;
        if (!on) onDisable();
        // An instance that is not the registered one for this id changes state without touching
        // the config.
        if (NitroModules.get(id) == this) {
            NitroConfig.INSTANCE.modules.put(id, on);
            NitroConfig.save();
        }
    }

    protected void onDisable() {
    }

    public List<ModuleSetting> extraSettings() {
        return settings;
    }

    public boolean isBlocked() {
        return DetectedServer.isBlocked(id);
    }
}
