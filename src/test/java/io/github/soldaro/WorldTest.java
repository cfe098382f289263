/*
 * Exercises in-world modules against a freshly joined world from TestGame.inWorld: chat history
 * and animation, the block outline, time, tweaks and particles, and the quickplay key. Each test
 * switches its modules on through NitroModules and sets options through ModuleSettings, and
 * inWorld turns them off again for the next test. Results are read from what rendering or the
 * world recorded: drawn texts, buffers, particle emitters and sent commands.
 */
package io.github.soldaro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_M;

import io.github.soldaro.module.ModuleSettings;
import io.github.soldaro.module.NitroModules;
import java.util.List;
import net.minecraft.class_1058;
import net.minecraft.class_1297;
import net.minecraft.class_1887;
import net.minecraft.class_12074;
import net.minecraft.class_11658;
import net.minecraft.class_238;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_265;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4603;
import net.minecraft.class_6880;
import net.minecraft.class_702;
import net.minecraft.class_761;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import org.junit.jupiter.api.Test;

class WorldTest {
    /** Long history, colours stripped, chat kept on close, new lines slide in. */
    @Test
    void chatTweaks() throws InterruptedException {
        TestGame.inWorld();
        NitroModules.setEnabled("chat", true);
        ModuleSettings.setBool("chat", "colours", false);
        ChatComponent chat = new ChatComponent();
        // 149 coloured lines go in first, so the timed add below is the 150th.
        for (int i = 0; i < 149; i++) chat.addMessage(Component.literal("§aline " + i));
        // A first render loads what rendering needs, so the one timed below is quick.
        chat.render(new GuiGraphicsExtractor(), 0, 0, 0, false);
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        // Taken before the add, so the elapsed time below covers both the add and the render.
        long sent = System.currentTimeMillis();
        chat.addMessage(Component.literal("§aline 149"));
        // All 150 are kept, with the newest first and its colour code removed.
        assertEquals(150, chat.messages.size());
        assertEquals("line 149", chat.messages.get(0).getString());
        chat.render(graphics, 0, 0, 0, false);
        // The newest line slides up from below its place (still over a pixel low in the first
        // 50 ms, on a machine that gets here that soon) and settles once the 150 ms slide is over.
        if (System.currentTimeMillis() - sent < 50) assertTrue(graphics.texts.get(0).y() > -9);
        // 160 ms is past the 150 ms slide, so the line must sit at its settled y of -9.
        Thread.sleep(160);
        graphics = new GuiGraphicsExtractor();
        chat.render(graphics, 0, 0, 0, false);
        assertEquals(-9, graphics.texts.get(0).y());
        // false keeps the history, as closing the chat does; true empties it.
        chat.clearMessages(false);
        assertEquals(150, chat.messages.size());
        chat.clearMessages(true);
        assertEquals(0, chat.messages.size());
    }

    /** The outline and fill go out in the chosen colour and width; vanilla's is cancelled. */
    @Test
    void blockSelectionDrawsItsOwnOutline() {
        TestGame.inWorld();
        NitroModules.setEnabled("block_selection", true);
        ModuleSettings.setChoice("block_selection", "outline_colour", "red");
        ModuleSettings.setNumber("block_selection", "width", 4);
        ModuleSettings.setBool("block_selection", "fill", true);
        // A 1x1x1 shape at block (100, 64, 0) is the selection.
        class_11658 state = new class_11658();
        state.field_63083 = new class_12074(new class_2338(100, 64, 0), false, new class_265(new class_238(0, 0, 0, 1, 1, 1)));
        class_4597.class_4598 buffers = new class_4597.class_4598();
        new class_761().method_62210(buffers, new class_4587(), false, state);
        // Fill is drawn before lines, and only these two, so the vanilla outline adds no third
        // buffer.
        assertEquals(List.of("debug_filled_box", "lines"), buffers.drawn.stream().map(b -> b.layer.name()).toList());
        // 24 positions matches a box's 6 faces with 4 corners each.
        assertEquals(24, buffers.drawn.get(0).positions.size());
        // The red choice gives this line colour, and the width setting of 4 passes through as the
        // line width.
        assertEquals(0xFFFF5555, buffers.drawn.get(1).colors.get(0));
        assertEquals(4f, buffers.drawn.get(1).lineWidth);
        // A first vertex at x 100 shows that the box is placed at the block's x.
        assertEquals(100f, buffers.drawn.get(1).positions.get(0).x);
    }

    /** Time of day, tweaks, and the extra hit particles. */
    @Test
    void worldSideTweaks() {
        class_310 client = TestGame.inWorld();
        client.field_1687.timeOfDay = 1000;
        NitroModules.setEnabled("time_changer", true);
        ModuleSettings.setNumber("time_changer", "time", 18000);
        // World time reads the chosen 18000 rather than the stored 1000.
        assertEquals(18000, client.field_1687.method_8532());

        NitroModules.setEnabled("tweaks", true);
        ModuleSettings.setBool("tweaks", "disable_block_particles", true);
        ModuleSettings.setBool("tweaks", "disable_hotbar_scrolling", true);
        ModuleSettings.setNumber("tweaks", "fire_offset", 25);
        ModuleSettings.setBool("tweaks", "arabic_numerals", true);
        client.field_1687.method_31595(new class_2338(0, 0, 0), null);
        // Breaking at the origin adds no particles while the setting is on.
        assertTrue(client.field_1687.breakParticles.isEmpty());
        client.scroll(1);
        // The scroll leaves the hotbar count at 0.
        assertEquals(0, client.mouse.hotbarScrolled);
        class_4597.class_4598 buffers = new class_4597.class_4598();
        class_4603.method_23070(new class_4587(), buffers, new class_1058());
        // With offset 25, the fire overlay's first vertex sits at -1.55; the 1e-4 tolerance allows
        // for float rounding.
        assertEquals(-1.55f, buffers.pending.values().iterator().next().positions.get(0).y, 1e-4);
        // With arabic numerals on, level 5 shows as 5.
        assertEquals("Sharpness 5", class_1887.method_8179(new class_6880<>(new class_1887(class_2561.method_43470("Sharpness"))), 5).getString());

        NitroModules.setEnabled("particles", true);
        ModuleSettings.setBool("particles", "flames", true);
        class_702 particles = client.field_1713;
        // One attack on an entity with flames on yields 12 emitters, and the third has type
        // class_2398.field_11240.
        client.field_1761.method_2918(client.field_1724, new class_1297());
        assertEquals(12, particles.emitters.size());
        assertEquals(class_2398.field_11240, particles.emitters.get(2).type());
    }

    /** The quickplay key sends the "play again" command a game offered. */
    @Test
    void quickplaySendsTheOfferedGame() {
        class_310 client = TestGame.inWorld();
        // A fresh ChatComponent is enough: the offer is taken when the message is added, not read
        // back from this instance.
        new ChatComponent().addMessage(Component.literal("Want to play again? ")
                .append(Component.literal("Click here!").withStyle(Style.EMPTY.withClickEvent(new ClickEvent.RunCommand("/play bedwars_eight_one")))));
        TestGame.tap(GLFW_KEY_M);
        // The command goes out without its leading slash.
        assertEquals(List.of("play bedwars_eight_one"), client.method_1562().sentCommands);
        // The offer ends with the server: after a new join M sends nothing.
        client = TestGame.inWorld();
        // The new connection has sent no commands, and M finds no offer to send.
        TestGame.tap(GLFW_KEY_M);
        assertTrue(client.method_1562().sentCommands.isEmpty());
    }
}
