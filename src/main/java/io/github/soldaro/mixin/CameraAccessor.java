package io.github.soldaro.mixin;

import net.minecraft.class_243;
import net.minecraft.class_4184;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Accessor onto {@link class_4184} exposing the camera position and the
 * position/rotation setters.
 */
@Mixin(class_4184.class)
public interface CameraAccessor {
    /** The camera position field. */
    @Accessor("field_18712")
    class_243 nitro$getPos();

    /** Sets the camera position. */
    @Invoker("method_19327")
    void nitro$setPos(double x, double y, double z);

    /** Sets the camera rotation. */
    @Invoker("method_19325")
    void nitro$setRotation(float yaw, float pitch);
}
