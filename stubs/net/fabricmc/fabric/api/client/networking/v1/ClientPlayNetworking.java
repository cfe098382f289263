// Stand-in for Fabric API's ClientPlayNetworking: send and canSend.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
    public static void send(class_8710 payload) {
        // With no connection this throws NullPointerException, where Fabric throws
        // IllegalStateException.
        class_310.method_1551().method_1562().sendPayload(payload);
    }

    public static boolean canSend(class_8710.class_9154<?> id) {
        class_634 handler = class_310.method_1551().method_1562();
        return PayloadTypeRegistry.playC2S().has(id) && handler != null && handler.serverChannels().contains(id.comp_2242());
    }
}
