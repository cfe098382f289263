// Stand-in for Minecraft's InventoryScreen (class_490): a plain screen for the player's inventory.
package net.minecraft;

public class class_490 extends class_437 {
    /**
     * No slots or player model here, unlike Minecraft.
     */
    public class_490(class_1657 player) { super(class_2561.method_43471("container.crafting")); }
}
