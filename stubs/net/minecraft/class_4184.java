// Stand-in for Minecraft's Camera (class_4184): only what Nitro uses.
package net.minecraft;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class class_4184 {
    private class_1297 field_18711;
    private class_243 field_18712 = new class_243(0, 0, 0);
    public float yaw, pitch;

    /** Follows the entity: its angles and eye position, then (third person) turned round if inverse and 4 back. */
    public void method_19321(class_1937 world, class_1297 entity, boolean thirdPerson, boolean inverseView, float tickDelta) {
        field_18711 = entity;
        method_19325(entity.method_36454(), entity.method_36455());
        // Uses a fixed 1.62 eye height and no tickDelta interpolation, unlike Minecraft.
        method_19327(entity.x, entity.y + 1.62, entity.z);
        if (thirdPerson) {
            method_19325(inverseView ? yaw + 180f : yaw, inverseView ? -pitch : pitch);
            // Always 4 back, whereas Minecraft shortens this distance against blocks.
            method_19324(-4f, 0f, 0f);
        }
    }

    protected void method_19325(float yaw, float pitch) {
        this.yaw = yaw;
        this.pitch = pitch;
    }

    protected void method_19327(double x, double y, double z) { field_18712 = new class_243(x, y, z); }

    /** Moves forward, up and left as the camera faces. */
    protected void method_19324(float forward, float up, float left) {
        Vector3f d = new Vector3f(left, up, forward).rotate(new Quaternionf().rotationYXZ((float) Math.toRadians(-yaw), (float) Math.toRadians(pitch), 0f));
        method_19327(field_18712.field_1352 + d.x, field_18712.field_1351 + d.y, field_18712.field_1350 + d.z);
    }
}
