// Stand-in for Fabric API's KeyBindingHelper.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    public static class_304 registerKeyBinding(class_304 key) {
        // No duplicate check, where Fabric throws on a repeat or an equal id.
        class_304.registered().add(key);
        return key;
    }
}
