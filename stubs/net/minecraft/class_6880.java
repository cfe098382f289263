// Stand-in for Minecraft's RegistryEntry (class_6880): only what Nitro uses.
package net.minecraft;

public record class_6880<T>(T comp_349) {
}
