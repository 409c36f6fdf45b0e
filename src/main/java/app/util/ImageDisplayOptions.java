package app.util;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * Shows a loaded chat picture scaled to the given width, keeping its aspect ratio.
 */
public class ImageDisplayOptions implements BitmapDisplayer {
    public final float width;

    public ImageDisplayOptions(float width) {
        this.width = width;
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        if (width > 0 && bitmap.getWidth() > 0) {
            int height = Math.max(1, Math.round(bitmap.getHeight() * width / bitmap.getWidth()));
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(width), height, true);
        }
        imageAware.setImageBitmap(bitmap);
    }
}
