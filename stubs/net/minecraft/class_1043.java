// Stand-in for Minecraft's NativeImageBackedTexture (class_1043): an image; uploading it is the renderer's work.
package net.minecraft;

public class class_1043 extends class_1044 {
    private final class_1011 image;

    /**
     * Creates no GPU texture, unlike the game's, so the inherited fields stay null.
     */
    public class_1043(class_1011 image) { this.image = image; }

    public class_1011 method_4525() { return image; }
    public void method_4524() { }
}
