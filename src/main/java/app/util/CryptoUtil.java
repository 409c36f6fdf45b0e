package app.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Small helpers of the help chat: text checks, request signatures, image sampling and the upload
 * progress of each topic (bytes sent in progressMap, file size in totalMap).
 */
public final class CryptoUtil {
    public static final Map<String, Integer> progressMap = new ConcurrentHashMap<>();
    public static final Map<String, Integer> totalMap = new ConcurrentHashMap<>();

    private CryptoUtil() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * Null-safe equality: two nulls are equal.
     */
    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * True when value is the given marker (the server writes "null" for a missing id).
     */
    public static boolean isValid(String value, String marker) {
        return isEqual(value, marker);
    }

    public static boolean isFlagOn(String on, String flag) {
        return isEqual(on, flag);
    }

    public static boolean matches(String name, String key) {
        return isEqual(name, key);
    }

    /**
     * Lower-case hex MD5 of the text.
     */
    public static String sign(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The largest power of two that keeps both sides at or above the requested size.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int sampleSize = 1;
        int halfHeight = options.outHeight / 2;
        int halfWidth = options.outWidth / 2;
        while (halfHeight / sampleSize >= reqHeight && halfWidth / sampleSize >= reqWidth) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    /**
     * File path of a file: or content: uri; null when the provider does not give one.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        }
        return null;
    }

    public static void clearProgress(String topic) {
        progressMap.remove(topic);
        totalMap.remove(topic);
    }

    /**
     * An upload shown as finished needs its progress entries no more.
     */
    public static void reportUpload(String topic) {
        clearProgress(topic);
    }
}
