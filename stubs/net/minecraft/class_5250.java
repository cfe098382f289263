// Stand-in for Minecraft's MutableText (class_5250): literal or translated text with a style and appended texts.
package net.minecraft;

import com.google.gson.Gson;
import java.net.URI;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;
import java.util.stream.Stream;

public final class class_5250 implements class_2561 {
    private final String content;
    private final boolean translatable;
    private class_2583 style = class_2583.field_24360;
    private final List<class_2561> siblings = new ArrayList<>();

    class_5250(String content, boolean translatable) {
        this.content = content;
        this.translatable = translatable;
    }

    @Override
    public String getString() {
        // The translation is used verbatim, without the placeholder handling that Minecraft's
        // translatable text applies.
        StringBuilder out = new StringBuilder(translatable ? Lang.MAP.getOrDefault(content, content) : content);
        for (class_2561 sibling : siblings) out.append(sibling.getString());
        return out.toString();
    }

    @Override public class_2583 style() { return style; }
    @Override public List<class_2561> siblings() { return siblings; }

    @Override
    public class_5250 method_27661() {
        class_5250 copy = new class_5250(content, translatable);
        copy.style = style;
        copy.siblings.addAll(siblings);
        return copy;
    }

    public class_5250 method_10852(class_2561 text) { siblings.add(text); return this; }
    public class_5250 method_27693(String text) { return method_10852(class_2561.method_43470(text)); }
    public class_5250 method_10862(class_2583 style) { this.style = style; return this; }
    public class_5250 method_27694(UnaryOperator<class_2583> styler) { style = styler.apply(style); return this; }

    /** The en_us translations of every assets/<namespace>/lang folder on the class path, read once. */
    private static final class Lang {
        static final Map<String, String> MAP = new HashMap<>();

        static {
            try {
                for (var url : Collections.list(class_5250.class.getClassLoader().getResources("assets"))) {
                    try {
                        URI uri = url.toURI();
                        Path root = "jar".equals(uri.getScheme()) ? FileSystems.newFileSystem(uri, Map.of()).getPath("assets") : Path.of(uri);
                        try (Stream<Path> namespaces = Files.list(root)) {
                            for (Path ns : namespaces.toList()) {
                                Path file = ns.resolve("lang/en_us.json");
                                // Later files overwrite earlier keys, and an error skips the rest
                                // of that root; Minecraft instead loads the chosen language
                                // through its resource manager.
                                if (Files.exists(file)) MAP.putAll(new Gson().fromJson(Files.readString(file), Map.class));
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }
}
