// Stand-in for Minecraft's GPU sampler (class_12137): how a texture is sampled.
package net.minecraft;

public class class_12137 { }
