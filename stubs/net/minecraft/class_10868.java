// Stand-in for Minecraft's GL texture (class_10868): its GL texture name (none here: no GL).
package net.minecraft;

public class class_10868 {
    public int method_68427() { return 0; }
}
