// Stand-in for Minecraft's VertexConsumerProvider (class_4597): only what Nitro uses.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public interface class_4597 {
    class_4588 method_73477(class_1921 layer);

    /** Buffers per layer until drawn; drawn buffers are kept in order. */
    class class_4598 implements class_4597 {
        public final Map<class_1921, class_4588> pending = new LinkedHashMap<>();
        public final List<class_4588> drawn = new ArrayList<>();

        public class_4588 method_73477(class_1921 layer) { return pending.computeIfAbsent(layer, class_4588::new); }

        /**
         * Nothing reaches the GPU here, whereas Minecraft's draw uploads and renders the buffer.
         */
        public void method_22994(class_1921 layer) {
            class_4588 b = pending.remove(layer);
            if (b != null) drawn.add(b);
        }

        public void method_37104() {
            drawn.addAll(pending.values());
            pending.clear();
        }
    }
}
