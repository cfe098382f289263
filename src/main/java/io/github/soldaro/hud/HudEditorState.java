/*
 * Shared static state for the HUD editor, used from both rendering and input. Each HUD frame calls
 * beginFrame to clear BOXES, drawMoveBorder refills it and hitScreen tests points against it.
 * beginDrag, drag and endDrag move the selected element through HudLayoutStore, saving on every
 * move. The fields are plain statics with no locking, so all calls are expected on one thread.
 */
package io.github.soldaro.hud;

import io.github.soldaro.config.HudElementLayout;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_310;
import net.minecraft.class_437;

/** State of the HUD editor: whether it is open, the selected element and the drag under way. */
public final class HudEditorState {
    /** Grid step, in scaled pixels, that drags snap to while snapGrid is on. */
    static final int GRID = 8;
    public static boolean active;
    public static boolean fullScreenEditor;
    public static boolean snapGrid;
    public static String selectedId;
    public static String draggingId;
    /** Last drawn box of each element: x, y, w, h. */
    static final Map<String, int[]> BOXES = new HashMap<>();
    /**
     * The cursor's offset from the element's top-left at grab time keeps the element from jumping
     * to the cursor.
     */
    private static int grabX;
    private static int grabY;

    private HudEditorState() {
    }

    /** Starts a HUD frame: only the elements drawn in it can be hit. */
    public static void beginFrame() {
        BOXES.clear();
    }

    /** Id of the element whose last drawn box holds the point, else null. */
    public static String hitScreen(double x, double y) {
        for (Map.Entry<String, int[]> entry : BOXES.entrySet()) {
            int[] b = entry.getValue();
            // Right and bottom edges are excluded: a box of 4, 40, 100, 20 holds x from 4 to 103.
            if (x >= b[0] && y >= b[1] && x < b[0] + b[2] && y < b[1] + b[3]) return entry.getKey();
        }
        return null;
    }

    public static void beginDrag(String id, int x, int y) {
        selectedId = id;
        draggingId = id;
        HudElementLayout layout = HudLayoutStore.get(id);
        // With the layout at (4, 40) and a press at (30, 50), the grab offset is (26, 10). A later
        // cursor at (130, 90) puts the element at (104, 80).
        grabX = x - layout.x;
        grabY = y - layout.y;
    }

    /** Moves the dragged element, snapped to the grid when on and kept on screen, and saves it. */
    public static void drag(int x, int y) {
        if (draggingId == null) return;
        HudElementLayout layout = HudLayoutStore.get(draggingId);
        int nx = x - grabX;
        int ny = y - grabY;
        if (snapGrid) {
            // Rounds to the nearest multiple of 8: 13 gives 1.625, rounds to 2 and becomes 16,
            // while 11 becomes 8.
            nx = Math.round(nx / (float) GRID) * GRID;
            ny = Math.round(ny / (float) GRID) * GRID;
        }
        int[] box = BOXES.get(draggingId);
        // Without a drawn box the size counts as 0, so only the top-left corner is held on screen.
        int w = box == null ? 0 : box[2];
        int h = box == null ? 0 : box[3];
        class_310 client = class_310.method_1551();
        if (client != null) {
            // Clamped to 0 and to the method_22683 sizes minus the box. min runs before max, so a
            // box larger than the screen is pinned at 0. Clamping can move a snapped value off the
            // grid.
            nx = Math.max(0, Math.min(nx, client.method_22683().method_4486() - w));
            ny = Math.max(0, Math.min(ny, client.method_22683().method_4502() - h));
        }
        layout.x = nx;
        layout.y = ny;
        if (box != null) {
            // The box is updated in place, so hit tests before the next frame already see the new
            // position.
            box[0] = nx;
            box[1] = ny;
        }
        // Saves on every drag call, which writes the config file each time.
        HudLayoutStore.save(draggingId, layout);
    }

    public static void endDrag() {
        draggingId = null;
    }

    /** Turns the editor off and goes back to the screen it was opened from. */
    public static void closeOverlay(class_310 client, class_437 parent) {
        active = false;
        fullScreenEditor = false;
        // Clearing draggingId makes later drag calls return at once, while selectedId stays set.
        endDrag();
        if (client != null) client.method_1507(parent);
    }
}
