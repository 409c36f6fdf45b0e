/*
 * Glide transformation that copies the source into a same-sized pooled bitmap, then paints the
 * tint color over its whole area. A translucent color tints the image, while an opaque one hides
 * it. The result keeps the source's size and config, with ARGB_8888 when the config is null.
 */
package app.glide.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import jp.wasabeef.glide.transformations.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class TintTransformation extends BitmapTransformation {

    public static final byte[] ID_BYTES = "com.live.videochat.support.glide.transformations.TintTransformation".getBytes(Key.CHARSET);
    public int color;

    public TintTransformation(int color) {
        super();
        this.color = color;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The key adds the color as a big-endian int, so each color is cached separately.
        messageDigest.update(ByteBuffer.allocate(8).putInt(color).array());
    }

    @Override
    public Bitmap transform(Context context, BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        int width = source.getWidth();
        int height = source.getHeight();

        Bitmap.Config config = source.getConfig() != null ? source.getConfig()
                : Bitmap.Config.ARGB_8888;
        // Falls back to a new bitmap when the pool has none of this size and config.
        Bitmap result = pool.get(width, height, config);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, config);
        }

        Canvas canvas = new Canvas(result);

        Rect rect = new Rect(0, 0, width, height);
        // The source is drawn first, so the ColorDrawable filling the same rect lands on top of
        // it.
        canvas.drawBitmap(source, null, rect, null);
        ColorDrawable drawable = new ColorDrawable(color);
        drawable.setBounds(rect);
        drawable.draw(canvas);

        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TintTransformation && ((TintTransformation) o).color == color;
    }

    @Override
    public int hashCode() {
        // The fixed hash is consistent with equals, which compares only the color.
        return -972711136;
    }
}
