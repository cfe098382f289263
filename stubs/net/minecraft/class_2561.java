// Stand-in for Minecraft's Text (class_2561): only what Nitro uses.
package net.minecraft;

import java.util.List;

public interface class_2561 {
    String getString();
    class_2583 style();
    List<class_2561> siblings();
    class_5250 method_27661();

    static class_5250 method_43470(String text) { return new class_5250(text, false); }
    static class_5250 method_43471(String key) { return new class_5250(key, true); }
    static class_5250 method_43473() { return new class_5250("", false); }
}
