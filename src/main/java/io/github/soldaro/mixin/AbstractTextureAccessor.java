/*
 * Mixin accessor that lets outside code replace the sampler held in class_1044's field_63613.
 */
package io.github.soldaro.mixin;

import net.minecraft.class_1044;
import net.minecraft.class_12137;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1044.class)
public interface AbstractTextureAccessor {
    @Accessor("field_63613")
    void nitro$setSampler(class_12137 sampler);
}
