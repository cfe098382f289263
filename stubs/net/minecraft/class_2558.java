// Stand-in for Minecraft's ClickEvent (class_2558): the open-file action only.
package net.minecraft;

import java.io.File;

public interface class_2558 {
    record class_10607(File file) implements class_2558 { }
}
