// Stand-in for Minecraft's DebugHud (class_340): whether it is shown.
package net.minecraft;

public class class_340 {
    public boolean shown;

    public boolean method_53536() { return shown; }
}
