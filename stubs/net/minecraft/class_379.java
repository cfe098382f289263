// Stand-in for Minecraft's glyph to bake (class_379): a parameter type of class_11642.method_72797.
package net.minecraft;

public class class_379 { }
