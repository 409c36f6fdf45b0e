package app.camera.filter;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a bitmap to a file path at full quality, creating missing folders; a failed write is
 * only logged.
 */
public final class BitmapFileWriter {
    public static void save(String path, Bitmap bitmap, Bitmap.CompressFormat format) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
