// Stand-in for Minecraft's GameMode (class_1934): only what Nitro uses.
package net.minecraft;

/** Survival, spectator. */
public enum class_1934 { field_9215, field_9219 }
