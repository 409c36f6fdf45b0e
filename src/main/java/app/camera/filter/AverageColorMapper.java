package app.camera.filter;

import android.graphics.Bitmap;

import io.reactivex.functions.Function;

/**
 * Maps a bitmap to its average colour, taken from a 1x1 scaled copy.
 */
public final class AverageColorMapper implements Function {
    @Override
    public Object apply(Object obj) throws Exception {
        Bitmap pixel = Bitmap.createScaledBitmap((Bitmap) obj, 1, 1, true);
        return pixel.getPixel(0, 0);
    }
}
