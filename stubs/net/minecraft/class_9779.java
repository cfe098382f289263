// Stand-in for Minecraft's RenderTickCounter (class_9779): handed to HUD renderers; nothing of it is read.
package net.minecraft;

public class class_9779 { }
