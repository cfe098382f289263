// Stand-in for Fabric API's ScreenEvents: after init (any screen) and after render (one event per screen).
package net.fabricmc.fabric.api.client.screen.v1;

import java.util.Map;
import java.util.WeakHashMap;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

public final class ScreenEvents {
    public static final Event<AfterInit> AFTER_INIT = Event.create(AfterInit.class, ls -> (client, screen, w, h) -> {
        for (AfterInit l : ls) l.afterInit(client, screen, w, h);
    });
    private static final Map<class_437, Event<AfterRender>> AFTER_RENDER = new WeakHashMap<>();

    public static synchronized Event<AfterRender> afterRender(class_437 screen) {
        // A screen keeps its listeners for its whole life; Fabric resets them each time the screen
        // is initialized.
        return AFTER_RENDER.computeIfAbsent(screen, s -> Event.create(AfterRender.class, ls -> (sc, ctx, mx, my, delta) -> {
            for (AfterRender l : ls) l.afterRender(sc, ctx, mx, my, delta);
        }));
    }

    public interface AfterInit {
        void afterInit(class_310 client, class_437 screen, int scaledWidth, int scaledHeight);
    }

    public interface AfterRender {
        void afterRender(class_437 screen, class_332 drawContext, int mouseX, int mouseY, float tickDelta);
    }
}
