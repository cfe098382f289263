// Stand-in for Minecraft's Scoreboard (class_269): only what Nitro uses.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_269 {
    /** The objective the sidebar shows, or null. */
    public class_266 sidebar;
    public final Map<class_266, List<class_9011>> scores = new HashMap<>();
    public final Map<String, class_268> teams = new HashMap<>();

    public void setScore(class_266 objective, String owner, int value) {
        List<class_9011> list = scores.computeIfAbsent(objective, o -> new ArrayList<>());
        list.removeIf(e -> e.comp_2127().equals(owner));
        // Each entry set here has no display name and is not hidden, though Minecraft's entries
        // can have either.
        list.add(new class_9011(owner, value, null, false));
    }

    public List<class_9011> method_1184(class_266 objective) { return scores.getOrDefault(objective, List.of()); }
    public class_268 method_1164(String owner) { return teams.get(owner); }
}
