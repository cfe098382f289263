// Stand-in for Minecraft's Keyboard (class_309): the clipboard only.
package net.minecraft;

public class class_309 {
    /**
     * Kept in memory here; the game uses the system clipboard.
     */
    private String clipboard = "";

    public String method_1460() { return clipboard; }
    public void method_1455(String text) { clipboard = text; }
}
