/*
 * Keeps reusable offscreen framebuffers, one pool per thread id. obtain hands out a free buffer of
 * the requested size or creates one, and detach frees every buffer a given filter was using. A
 * buffer counts as free only while its users set is empty. Neither method removes entries from the
 * list.
 */
package app.beauty.filter.render;

import android.opengl.GLES20;
import android.util.LongSparseArray;

import app.beauty.filter.BaseFilter;
import app.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class FramebufferPool {
    // One pool per thread, keyed by thread id.
    public static LongSparseArray<FramebufferPool> instances = new LongSparseArray<>();

    /**
     * The unlocked read serves the common case. The locked re-read serialises writes to the shared
     * array, so one id never gets two pools.
     */
    public static FramebufferPool getInstance() {
        long threadId = Thread.currentThread().getId();
        FramebufferPool pool = instances.get(threadId);
        if (pool != null) {
            return pool;
        } else {
            synchronized (FramebufferPool.class) {
                pool = instances.get(threadId);
                if (pool != null) {
                    return pool;
                } else {
                    pool = new FramebufferPool();
                    instances.put(threadId, pool);
                    return pool;
                }
            }
        }
    }

    public Logger logger;
    public List<TextureFramebuffer> framebuffers;

    public FramebufferPool() {
        logger = new Logger(FramebufferPool.class.getSimpleName());
        framebuffers = new ArrayList<>();
    }

    /**
     * Returns the first free buffer of the exact size whose id is still a framebuffer in the
     * current context. Stale buffers are logged and skipped; if none fits, a new one is created
     * and appended. obtain adds no user, so the same buffer can be returned again until the caller
     * adds one.
     */
    public synchronized TextureFramebuffer obtain(int width, int height) {
        for (TextureFramebuffer fb : framebuffers) {
            if (fb.users.isEmpty()) {
                if (fb.width == width && fb.height == height) {
                    boolean valid = fb.framebufferId != 0 && GLES20.glIsFramebuffer(fb.framebufferId);
                    if (valid) {
                        return fb;
                    } else {
                        logger.warn("framebuffer is invalid:" + fb.framebufferId);
                    }
                }
            }
        }
        TextureFramebuffer buffer = new TextureFramebuffer(width, height);
        framebuffers.add(buffer);
        return buffer;
    }

    public synchronized void detach(BaseFilter filter) {
        for (TextureFramebuffer buffer : framebuffers) {
            buffer.users.remove(filter);
        }
    }
}
