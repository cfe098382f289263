/*
 * Lets freelook keep, move and read a camera yaw and pitch on an entity separately from its
 * rotation, through nitro$-prefixed methods.
 */
package io.github.soldaro.freelook;

/** An entity with camera angles of its own, kept apart from its real rotation (EntityMixin). */
public interface CameraOverriddenEntity {
    void nitro$addLookDelta(double cursorDeltaX, double cursorDeltaY);

    float nitro$getCameraYaw();

    float nitro$getCameraPitch();

    void nitro$setCameraYaw(float yaw);

    void nitro$setCameraPitch(float pitch);
}
