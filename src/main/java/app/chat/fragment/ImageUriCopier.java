/*
 * Copies a picked image from a content URI into a uniquely named JPEG in the external cache
 * directory and returns its absolute path. MediaPickDialog runs it as the map step of an Rx chain
 * for "content" image picks. Bytes stream from the content resolver to the file through a fixed
 * buffer. Any failure surfaces as an exception, so the chain's error consumer runs instead of
 * receiving a path.
 */
package app.chat.fragment;

import android.net.Uri;

import app.rx.functions.EmptyFunction;

import com.galtavik.happy.MiApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public class ImageUriCopier extends EmptyFunction<Uri, String> {
    public final MediaPickDialog fragment;

    public ImageUriCopier(MediaPickDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public String apply(Uri uri) throws Exception {
        MediaPickDialog fm = this.fragment;
        Objects.requireNonNull(fm);
        String tempFileName = String.valueOf("pic_" + System.currentTimeMillis() + ".jpg");
        // The dialog must still be attached here: getContext() supplies the external cache dir,
        // and the millisecond timestamp keeps names distinct between picks.
        File file = new File(fm.getContext().getExternalCacheDir(), tempFileName);
        if (file.exists()) {
            file.delete();
        }
        InputStream input = null;
        FileOutputStream fos = null;
        // Opened outside the try, so a missing or unreadable URI throws straight out of apply
        // rather than being logged.
        input = MiApp.instance.getContentResolver().openInputStream(uri);
        this.fragment.getClass();
        boolean isSuccess = false;
        try {
            fos = new FileOutputStream(file);
            byte[] buffer = new byte[4 * 1024];
            int read;
            // The loop ends when read returns 0 or -1; a 10000-byte image takes reads of 4096,
            // 4096 and 1808 bytes before -1.
            while ((read = input.read(buffer)) > 0) {
                fos.write(buffer, 0, read);
            }
            fos.flush();
            isSuccess = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {}
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }

        // A caught IOException leaves isSuccess false, so the caller gets an exception instead of
        // the path of a partly written file.
        if (!isSuccess) {
            throw new Exception("copy file failed");
        }
        return file.getAbsolutePath();
    }
}
