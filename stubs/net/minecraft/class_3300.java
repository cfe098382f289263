// Stand-in for Minecraft's ResourceManager (class_3300): resources are assets/<namespace>/<path> on the class path.
package net.minecraft;

import java.util.Optional;

public class class_3300 {
    public Optional<class_3298> method_14486(class_2960 id) {
        // Only the class path is searched; the game searches the loaded resource packs.
        return Optional.ofNullable(getClass().getClassLoader().getResource("assets/" + id.namespace() + "/" + id.path())).map(class_3298::new);
    }
}
