// Stand-in for Minecraft's Formatting (class_124): the two colours Nitro's screenshot links use.
package net.minecraft;

public enum class_124 { field_1075, field_1054 }
