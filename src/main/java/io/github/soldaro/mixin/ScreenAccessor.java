/*
 * Gives outside code a Mixin-generated setter for class_437's field_22787, which holds a
 * class_310.
 */
package io.github.soldaro.mixin;

import net.minecraft.class_310;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_437.class)
public interface ScreenAccessor
{
    /**
     * Mixin supplies the body, which assigns the argument straight to field_22787.
     */
    @Accessor("field_22787")
    void nitro$setClient(class_310 client);
}
