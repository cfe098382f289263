/*
 * Drives the test game through key presses, mouse moves and ticks, then inspects a camera built
 * fresh by frame(). It covers freelook turning only the camera, and the visual modules that shift
 * the camera's height. Each test starts from TestGame.inWorld() and switches modules and settings
 * through NitroModules and ModuleSettings.
 */
package io.github.soldaro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_V;

import io.github.soldaro.mixin.CameraAccessor;
import io.github.soldaro.module.ModuleSettings;
import io.github.soldaro.module.NitroModules;
import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_5498;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_634;
import org.junit.jupiter.api.Test;

class CameraTest {
    /**
     * Builds a new camera on each call, passing method_19321 whether the perspective differs from
     * field_26664, so each assertion sees the state at that moment and not an earlier frame.
     */
    private static class_4184 frame(class_310 client) {
        class_4184 camera = new class_4184();
        camera.method_19321(client.field_1687, client.field_1724, client.field_1690.method_31044() != class_5498.field_26664, false, 1f);
        return camera;
    }

    /** While the freelook key is held the mouse turns the camera, not the player. */
    @Test
    void freelookTurnsTheCameraOnly() {
        class_310 client = TestGame.inWorld();
        // Set before the key press, so it is already in force for the vertical mouse move below.
        ModuleSettings.setBool("freelook", "invert_pitch", true);
        client.field_1724.pitch = 10f;
        // The perspective switch is checked only after a tick, so the press alone is not enough.
        client.pressKey(GLFW_KEY_V);
        client.tick();
        assertEquals(class_5498.field_26665, client.field_1690.method_31044());
        // The camera starts from the player's own pitch of 10.
        assertEquals(10f, frame(client).pitch, 1e-4);
        client.moveMouse(100, 40);
        // The player's yaw stays 0: the 100 px horizontal move went only to the camera, as 15 of
        // yaw, and the 40 px move took the camera pitch from 10 to 16.
        assertEquals(0f, client.field_1724.method_36454());
        class_4184 camera = frame(client);
        assertEquals(15f, camera.yaw, 1e-4);
        assertEquals(16f, camera.pitch, 1e-4);
        client.releaseKey(GLFW_KEY_V);
        client.tick();
        // Releasing and ticking restores field_26664, after which the same 100 px move turns the
        // player by 15.
        assertEquals(class_5498.field_26664, client.field_1690.method_31044());
        client.moveMouse(100, 0);
        assertEquals(15f, client.field_1724.method_36454(), 1e-4);
    }

    /** The 1.7 sneak offset, use-and-mine, and the camera heave after joining. */
    @Test
    void visualsMoveTheCamera() {
        class_310 client = TestGame.inWorld();
        // Camera height with no module on, the baseline for both offsets below.
        double standing = ((CameraAccessor) frame(client)).nitro$getPos().field_1351;
        NitroModules.setEnabled("visuals17", true);
        client.field_1724.sneaking = true;
        // With visuals17 on and the player sneaking, the camera sits 0.08 above the standing
        // height.
        assertEquals(standing + 0.08, ((CameraAccessor) frame(client)).nitro$getPos().field_1351, 1e-4);
        net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.getInstance();
        mc.player = new net.minecraft.client.player.LocalPlayer();
        mc.player.usingItem = true;
        // Both attack calls must report true while the new player is using an item.
        assertTrue(mc.startAttack() && mc.continueAttack(true));

        client.field_1724.sneaking = false;
        NitroModules.setEnabled("chunk_animator", true);
        // Turned on inside a world: no heave until the next join.
        assertEquals(standing, ((CameraAccessor) frame(client)).nitro$getPos().field_1351, 1e-4);
        // Only a join made after enabling starts the heave, which puts the camera more than 1
        // below standing.
        client.joinWorld(new class_638(), new class_746(), new class_634());
        assertTrue(((CameraAccessor) frame(client)).nitro$getPos().field_1351 < standing - 1);
    }
}
