// Stand-in for Minecraft's EquipmentSlot (class_1304): only what Nitro uses.
package net.minecraft;

/** Head, chest, legs, feet. */
public enum class_1304 { field_6169, field_6174, field_6172, field_6166 }
