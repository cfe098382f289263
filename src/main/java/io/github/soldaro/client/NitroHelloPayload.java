/*
 * Network payload on the nitro:hello channel that carries one player UUID. CODEC encodes and
 * decodes only the playerId component through class_4844.field_48453 and the record constructor,
 * and method_56479 returns the shared ID.
 */
package io.github.soldaro.client;

import java.util.UUID;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_4844;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public record NitroHelloPayload(UUID playerId) implements class_8710 {
    public static final class_8710.class_9154<NitroHelloPayload> ID =
            new class_8710.class_9154(class_2960.method_60655("nitro", "hello"));

    public static final class_9139<class_2540, NitroHelloPayload> CODEC =
            class_9139.method_56434(class_4844.field_48453, NitroHelloPayload::playerId, NitroHelloPayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
