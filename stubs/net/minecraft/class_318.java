// Stand-in for Minecraft's ScreenshotRecorder (class_318): saves the framebuffer as a PNG in <game dir>/screenshots.
package net.minecraft;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.function.Consumer;
import javax.imageio.ImageIO;

public class class_318 {
    public static void method_1659(File gameDirectory, class_276 framebuffer, Consumer<class_2561> messageReceiver) {
        File file = method_1660(new File(gameDirectory, "screenshots"));
        method_22691(new class_1011(framebuffer.width, framebuffer.height), file, messageReceiver);
    }

    /** A free file name made from the date and time. */
    static File method_1660(File directory) {
        directory.mkdirs();
        String base = new SimpleDateFormat("yyyy-MM-dd_HH.mm.ss").format(new Date());
        for (int i = 1; ; i++) {
            File file = new File(directory, base + (i == 1 ? "" : "_" + i) + ".png");
            if (!file.exists()) return file;
        }
    }

    static void method_22691(class_1011 image, File file, Consumer<class_2561> messageReceiver) {
        // Written at once on the calling thread with a plain message; the game saves on a worker
        // thread and links the file name.
        try {
            ImageIO.write(image.image, "png", file);
            messageReceiver.accept(class_2561.method_43470("Saved screenshot as " + file.getName()));
        } catch (IOException e) {
            messageReceiver.accept(class_2561.method_43470("Couldn't save screenshot: " + e.getMessage()));
        }
    }
}
