package app.util2;

import app.image.util.Md5Util;

import java.io.File;

public final class HashUtils {
    private HashUtils() {
    }

    /**
     * Upper-case hex MD5 of the file's bytes, or null when it can't be read.
     */
    public static String md5OfFile(File file) {
        return Md5Util.md5(file);
    }
}
