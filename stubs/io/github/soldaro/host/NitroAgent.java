// Stand-in for Fabric Loader: a Java agent that boots Mixin with the mod's configs and runs its client entrypoints.
package io.github.soldaro.host;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import net.fabricmc.api.ClientModInitializer;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class NitroAgent {
    private static JsonObject modJson;
    private static boolean entrypointsRun;

    public static void premain(String args, Instrumentation inst) throws Exception {
        try (var in = new InputStreamReader(ClassLoader.getSystemResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            modJson = JsonParser.parseReader(in).getAsJsonObject();
        }
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        // Each entry must be a plain config name; Fabric also accepts objects that name a config
        // and an environment.
        modJson.getAsJsonArray("mixins").forEach(c -> Mixins.addConfiguration(c.getAsString()));
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer mixin = MixinHostService.transformerFactory.createTransformer();
        mixin.couldTransformClass(MixinEnvironment.getCurrentEnvironment(), "java.lang.Object"); // selects and prepares the configs now
        inst.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain pd, byte[] bytes) {
                // Only these packages, minus mixin and host, reach Mixin; Fabric offers every
                // class its loader defines.
                if (name == null || !(name.startsWith("net/minecraft/") || name.startsWith("com/mojang/") || name.startsWith("io/github/soldaro/"))
                        || name.startsWith("io/github/soldaro/mixin/") || name.startsWith("io/github/soldaro/host/")) return null;
                try {
                    String dotted = name.replace('/', '.');
                    return mixin.transformClassBytes(dotted, dotted, bytes);
                } catch (Throwable t) {
                    t.printStackTrace();
                    return new byte[1]; // a broken class file: the load fails, as a mixin error crashes the game
                }
            }
        });
    }

    /** Runs every "client" entrypoint of fabric.mod.json once per JVM. */
    public static synchronized void runEntrypoints() {
        if (entrypointsRun) return;
        entrypointsRun = true;
        // Each entry must be a class name string; Fabric also takes objects with an adapter and a
        // value.
        for (var e : modJson.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            try {
                ((ClientModInitializer) Class.forName(e.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
            } catch (ReflectiveOperationException x) {
                throw new IllegalStateException(x);
            }
        }
    }
}
