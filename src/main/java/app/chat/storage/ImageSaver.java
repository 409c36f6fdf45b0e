package app.chat.storage;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.Locale;

/**
 * File helpers of the chat storage: folders, names of downloaded files, copies and gallery saves.
 */
public final class ImageSaver {

    /** Asked between the chunks of a copy; true stops it (the copy then reports failure). */
    public interface CancelCallback {
        boolean isCancelled();
    }

    private ImageSaver() {
    }

    /** Creates the folder and its parents when missing. */
    public static void ensureDir(String path) {
        if (!TextUtils.isEmpty(path)) {
            new File(path).mkdirs();
        }
    }

    /** True for an existing file or folder. */
    public static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /** True for an existing, non-empty file. */
    public static boolean fileExists(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.length() > 0;
    }

    /** The local file name of a downloaded url: the MD5 of the url, in hex. */
    public static String getFileName(String url) {
        String text = url == null ? "" : url;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format(Locale.US, "%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return String.valueOf(text.hashCode());
        }
    }

    /** Copies source to dest (replacing it); false when source is missing, the copy fails or is cancelled. */
    public static boolean save(String source, String dest, CancelCallback cancel) {
        if (!fileExists(source) || TextUtils.isEmpty(dest)) {
            return false;
        }
        File target = new File(dest);
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                if (cancel != null && cancel.isCancelled()) {
                    out.close();
                    target.delete();
                    return false;
                }
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            target.delete();
            return false;
        }
    }

    /** Adds the bitmap to the device's pictures (the gallery) under fileName. */
    public static Uri saveBitmap(Context context, Bitmap bitmap, Bitmap.CompressFormat format, String mimeType,
                                 String fileName) throws IOException {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            throw new IOException("can't add " + fileName + " to the pictures");
        }
        try (OutputStream out = resolver.openOutputStream(uri)) {
            if (out == null || !bitmap.compress(format, 95, out)) {
                throw new IOException("can't write " + fileName);
            }
        }
        return uri;
    }
}
