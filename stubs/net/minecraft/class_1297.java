// Stand-in for Minecraft's Entity (class_1297): only what Nitro uses.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    public UUID uuid = UUID.randomUUID();
    public double x, y, z;
    public float yaw, pitch;
    public boolean invisible, sneaking;

    public float method_36454() { return yaw; }
    public float method_36455() { return pitch; }
    public boolean method_5767() { return invisible; }
    public UUID method_5667() { return uuid; }
    public boolean method_5715() { return sneaking; }

    /** Turns by the cursor delta, 0.15 degrees a unit; pitch stays within [-90, 90]. */
    public void method_5872(double dx, double dy) {
        yaw += (float) dx * 0.15f;
        pitch = class_3532.method_15363(pitch - (float) dy * 0.15f, -90f, 90f);
    }

    /** Plays the hurt animation. */
    public void method_5879(float yaw) { }
}
