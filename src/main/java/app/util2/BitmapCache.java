package app.util2;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Process-wide bitmap hand-over between screens (camera shots, call screenshots), bounded to an
 * eighth of the heap. Callers name the one store bitmaps, memoryCache or cache.
 */
public final class BitmapCache {
    private static final BitmapCache INSTANCE = new BitmapCache();

    public final LruCache<String, Bitmap> memoryCache;
    public final LruCache<String, Bitmap> bitmaps;
    public final LruCache<String, Bitmap> cache;

    private BitmapCache() {
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        this.memoryCache = new LruCache<String, Bitmap>(maxKb) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount() / 1024;
            }
        };
        this.bitmaps = this.memoryCache;
        this.cache = this.memoryCache;
    }

    public static BitmapCache getInstance() {
        return INSTANCE;
    }
}
