// Stand-in for Minecraft's glyph bake info (class_383): a parameter type of class_11642.method_72797.
package net.minecraft;

public class class_383 { }
