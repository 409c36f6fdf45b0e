/*
 * Glide transformation that shrinks a bitmap by the sampling factor, then blurs it with FastBlur
 * at the given radius. Instances with equal radius and sampling are equal and share a disk cache
 * key, so Glide can reuse their cached results. Failures are caught inside transform instead of
 * being thrown to Glide.
 */
package app.glide.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.galtavik.happy.MiApp;

import jp.wasabeef.glide.transformations.internal.FastBlur;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class FastBlurTransformation implements Transformation<Bitmap> {

    public static final byte[] ID_BYTES = "com.galtavik.happy.support.glide.transformations.FastBlurTransformation".getBytes(Key.CHARSET);

    public int radius, sampling;

    public FastBlurTransformation(int radius, int sampling) {
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Appends radius and sampling as two 4-byte big-endian ints after the id, so a change to
        // either gives a different key.
        messageDigest.update(ByteBuffer.allocate(8).putInt(radius).putInt(sampling).array());
    }

    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        BitmapPool pool = Glide.get(context).getBitmapPool();
        Bitmap source = resource.get();

        int width = source.getWidth();
        int height = source.getHeight();
        int scaledWidth = width;
        int scaledHeight = height;
        // Only downsample when both sides are at least the sampling factor
        if (width >= sampling && height >= sampling) {
            scaledWidth = width / sampling;
            scaledHeight = height / sampling;
        }

        Bitmap result = null;
        try {
            result = pool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);
            // Scaling the canvas by 1/sampling draws the full-size source into the smaller bitmap,
            // and the bitmap-filter flag smooths the reduction.
            canvas.scale(1 / (float) sampling, 1 / (float) sampling);
            Paint paint = new Paint();
            paint.setFlags(Paint.FILTER_BITMAP_FLAG);
            canvas.drawBitmap(source, 0, 0, paint);

            result = FastBlur.blur(result, radius, true);
        } catch (OutOfMemoryError e) {
            // On OutOfMemoryError the app's onLowMemory is called, and other exceptions are
            // printed. In both cases result keeps whatever it held when the failure happened.
            MiApp.instance.onLowMemory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return BitmapResource.obtain(result, pool);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof FastBlurTransformation) {
            FastBlurTransformation other = (FastBlurTransformation) o;
            return other.radius == radius && other.sampling == sampling;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A fixed hash keeps equal instances hashing alike, as equals requires.
        return -1535481671;
    }
}
