// Stand-in for Minecraft's baked glyph (class_382): what class_11642.method_72797 returns.
package net.minecraft;

public class class_382 { }
