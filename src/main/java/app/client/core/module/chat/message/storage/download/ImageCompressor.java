/*
 * Makes a reduced JPEG copy of a picture in two decodes: the first reads only its size, the second
 * decodes at a power-of-two sample, and the result goes to the target file.
 */
package app.client.core.module.chat.message.storage.download;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a smaller JPEG of a picture: sides at most MAX_SIDE pixels (halved while larger), quality
 * QUALITY.
 */
public class ImageCompressor {

    static final int MAX_SIDE = 1280;
    static final int QUALITY = 60;

    private final String sourcePath;
    private final File target;

    public ImageCompressor(String sourcePath, File target) {
        this.sourcePath = sourcePath;
        this.target = target;
    }

    public File compress() throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(sourcePath, bounds);
        // With inJustDecodeBounds no pixels load, and the sizes stay non-positive when the file is
        // not a readable picture.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not a picture: " + sourcePath);
        }
        int sample = 1;
        // For 4000 x 3000: 4000 and then 2000 exceed 1280, and 1000 fits, so sample is 4 and the
        // picture decodes near 1000 x 750.
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(sourcePath, options);
        if (bitmap == null) {
            throw new IOException("can't decode " + sourcePath);
        }
        try (OutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } finally {
            // Recycled in finally, so the pixel memory is released even when writing throws.
            bitmap.recycle();
        }
        return target;
    }
}
