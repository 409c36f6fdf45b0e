/*
 * Glide transformation that stretches the whole source bitmap to exactly targetWidth ×
 * targetHeight in a pooled bitmap. outWidth, outHeight and the source's aspect ratio are not used,
 * so a 400×200 image resized to 100×100 is squashed horizontally.
 */
package app.glide.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import jp.wasabeef.glide.transformations.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class ResizeTransformation extends BitmapTransformation {

    public static final byte[] ID_BYTES = "com.live.videochat.support.glide.transformations.ResizeTransformation".getBytes(Key.CHARSET);
    public int targetWidth, targetHeight;

    public ResizeTransformation(int targetWidth, int targetHeight) {
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The key combines the id with both target sizes as big-endian ints, so each size pair is
        // cached separately.
        messageDigest.update(ByteBuffer.allocate(8).putInt(targetWidth).putInt(targetHeight).array());
    }

    @Override
    public Bitmap transform(Context context, BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // A null config falls back to ARGB_8888, so the pool request always has a config.
        Bitmap.Config config = toTransform.getConfig() != null ? toTransform.getConfig()
                : Bitmap.Config.ARGB_8888;
        Bitmap bitmap = pool.get(targetWidth, targetHeight, config);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // A null source rect draws the whole source, and anti-aliasing smooths the scaled edges.
        canvas.drawBitmap(toTransform, null, new Rect(0, 0, targetWidth, targetHeight), paint);
        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ResizeTransformation) {
            ResizeTransformation other = (ResizeTransformation) o;
            return other.targetWidth == targetWidth && other.targetHeight == targetHeight;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The fixed hash stays consistent with equals, which compares both sizes.
        return 591056409;
    }
}
