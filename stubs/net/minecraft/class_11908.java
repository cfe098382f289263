// Stand-in for Minecraft's KeyInput (class_11908): the GLFW key code.
package net.minecraft;

public record class_11908(int comp_4795) { }
