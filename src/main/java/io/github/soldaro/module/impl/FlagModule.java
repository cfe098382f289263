/*
 * Derives a module's translation keys from its id, so id "chat" gets "nitro.module.chat.name" and
 * "nitro.module.chat.desc". on() is the one check other code uses for such a module.
 */
package io.github.soldaro.module.impl;

import io.github.soldaro.module.NitroModule;
import io.github.soldaro.module.NitroModuleCategory;
import io.github.soldaro.module.NitroModules;

/** A module with no code of its own: mixins and hooks read its state and settings. */
public final class FlagModule extends NitroModule {
    public FlagModule(String id, NitroModuleCategory category) {
        super(id, "nitro.module." + id + ".name", "nitro.module." + id + ".desc", category);
    }

    /** Registered, enabled and not blocked on this server. */
    public static boolean on(String id) {
        NitroModule module = NitroModules.get(id);
        // False for an unregistered id, so hooks stay off before init.
        return module != null && module.isEnabled() && !module.isBlocked();
    }
}
