// Stand-in for Minecraft's StatusEffect (class_1291): only what Nitro uses.
package net.minecraft;

public class class_1291 {
    final class_2561 name;

    public class_1291(class_2561 name) { this.name = name; }

    public class_2561 method_5560() { return name; }
}
