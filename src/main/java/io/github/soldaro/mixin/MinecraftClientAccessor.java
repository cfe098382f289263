/*
 * Exposes three client fields to Nitro code: a setter for the current screen, a getter for the
 * disconnecting flag and a setter for the paused flag.
 */
package io.github.soldaro.mixin;

import net.minecraft.class_310;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_310.class)
public interface MinecraftClientAccessor {
    @Accessor("field_1755")
    void nitro$setCurrentScreen(class_437 screen);

    @Accessor("field_46551")
    boolean nitro$isDisconnecting();

    @Accessor("field_1734")
    void nitro$setPaused(boolean paused);
}
