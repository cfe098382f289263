// Stand-in for Minecraft's font source of a style (class_11719): a font named by id (class_11721).
package net.minecraft;

public interface class_11719 {
    record class_11721(class_2960 id) implements class_11719 { }
}
