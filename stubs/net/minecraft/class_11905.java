// Stand-in for Minecraft's CharInput (class_11905): the typed code point.
package net.minecraft;

public record class_11905(int comp_4793) { }
