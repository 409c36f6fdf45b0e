package app.util2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Last server responses kept as raw bytes in the FileCache, read back at start before the network
 * answers.
 */
public final class ResponseCache {
    private static final ResponseCache INSTANCE = new ResponseCache();

    public static ResponseCache getInstance() {
        return INSTANCE;
    }

    /**
     * The stored bytes, or null when nothing was stored or the file can't be read.
     */
    public synchronized byte[] read(String key) {
        FileCache cache = FileCache.getInstance();
        InputStream in = null;
        try {
            in = cache.openInput(key);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        } finally {
            cache.closeQuietly(in);
        }
    }

    public synchronized void write(String key, byte[] data) {
        FileCache cache = FileCache.getInstance();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(new File(cache.directory, cache.hashKey(key)));
            out.write(data);
        } catch (IOException e) {
            LogUtils.logError(e);
        } finally {
            cache.closeQuietly(out);
        }
    }
}
