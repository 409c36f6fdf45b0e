/*
 * Identity Glide transformation: transform returns the given resource unchanged. Its cache key is
 * only the id bytes. Every instance equals every other and the hash is fixed, so all instances are
 * interchangeable for caching.
 */
package app.glide.transform;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

public class NoTransformation implements Transformation<Bitmap> {

    public static final byte[] ID_BYTES = "com.galtavik.happy.support.glide.transformations.NoTransformation".getBytes(Key.CHARSET);
    public static NoTransformation instance;

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NoTransformation;
    }

    @Override
    public int hashCode() {
        return 310436055;
    }

    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        return resource;
    }
}
