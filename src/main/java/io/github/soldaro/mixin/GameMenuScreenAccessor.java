/*
 * Lets code outside class_433 call its disconnect method through a Mixin-generated invoker.
 */
package io.github.soldaro.mixin;

import net.minecraft.class_433;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_433.class)
public interface GameMenuScreenAccessor
{
    /**
     * Callers cast a class_433 instance to this interface to reach disconnect.
     */
    @Invoker("disconnect")
    void nitro$disconnect();
}
