// Stand-in for Minecraft's glyph atlas texture (class_380).
package net.minecraft;

public class class_380 extends class_1044 { }
