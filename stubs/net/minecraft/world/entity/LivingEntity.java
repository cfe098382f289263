// Stand-in for Minecraft's LivingEntity (Mojang names, later game version): only what Nitro uses.
package net.minecraft.world.entity;

public class LivingEntity extends Entity {
    public boolean usingItem;

    public boolean isUsingItem() {
        return usingItem;
    }
}
