// Stand-in for Minecraft's Screenshot (Mojang names, later game version): only what Nitro uses.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.function.Consumer;
import javax.imageio.ImageIO;

import net.minecraft.network.chat.Component;

public class Screenshot {
    // Saves the target's pixels (blank here: no GPU) as a PNG in gameDir/screenshots; the callback
    // gets the chat line.
    public static void grab(File gameDir, RenderTarget target, Consumer<Component> callback) {
        BufferedImage image = new BufferedImage(target.width(), target.height(), BufferedImage.TYPE_INT_ARGB);
        _grab(image, getFile(new File(gameDir, "screenshots")), callback);
    }

    // A free file named after the current time.
    private static File getFile(File dir) {
        dir.mkdirs();
        String name = new SimpleDateFormat("yyyy-MM-dd_HH.mm.ss").format(new Date());
        File file = new File(dir, name + ".png");
        for (int i = 1; file.exists(); i++) file = new File(dir, name + "_" + i + ".png");
        return file;
    }

    // The image is typed Object because Nitro's handler declares (Object, File, Consumer) and Mixin
    // matches @Inject arguments exactly.
    private static void _grab(Object image, File file, Consumer<Component> callback) {
        try {
            // Written and reported on the calling thread here, while the game saves on a
            // background thread.
            ImageIO.write((BufferedImage) image, "png", file);
            // The game sends a translated line with a clickable file name; this stub sends plain
            // text.
            callback.accept(Component.literal("Saved screenshot as " + file.getName()));
        } catch (IOException e) {
            callback.accept(Component.literal("Couldn't save screenshot: " + e.getMessage()));
        }
    }
}
