package app.util2;

import com.galtavik.happy.utility.AppGlobals;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Files under the app's cache folder, named by the MD5 of their key. directory and cacheDir are
 * the same folder.
 */
public final class FileCache {
    private static volatile FileCache instance;

    public final File directory;
    public final File cacheDir;

    private FileCache(File dir) {
        dir.mkdirs();
        this.directory = dir;
        this.cacheDir = dir;
    }

    /** Follows the application's cache folder, so a new application (process) never reads another one's files. */
    public static FileCache getInstance() {
        File dir = new File(AppGlobals.getContext().getCacheDir(), "file_cache");
        if (instance == null || !instance.directory.equals(dir)) {
            synchronized (FileCache.class) {
                if (instance == null || !instance.directory.equals(dir)) {
                    instance = new FileCache(dir);
                }
            }
        }
        return instance;
    }

    /**
     * 32 lower-case hex digits of the key's MD5.
     */
    public String hashKey(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(key.hashCode());
        }
    }

    public InputStream openInput(String key) throws IOException {
        return new FileInputStream(new File(this.directory, hashKey(key)));
    }

    public void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
