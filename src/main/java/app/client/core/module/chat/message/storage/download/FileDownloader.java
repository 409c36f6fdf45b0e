package app.client.core.module.chat.message.storage.download;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

/**
 * Options of one picture compression: the picture (sourcePath), the size below which it is sent
 * as it is (ignoreSizeKb; 0 compresses always) and the folder of the result (targetDir).
 */
public class FileDownloader {

    public static class Builder {
        public final Context context;
        public String sourcePath;
        public int ignoreSizeKb;
        public String targetDir;

        public Builder(Context context) {
            this.context = context;
        }
    }

    public final String sourcePath;
    public final int ignoreSizeKb;
    public final String targetDir;

    public FileDownloader(Builder builder) {
        this.sourcePath = builder.sourcePath;
        this.ignoreSizeKb = builder.ignoreSizeKb;
        this.targetDir = builder.targetDir;
    }

    /** A new file in targetDir (the app's cache folder when none is set), ending in suffix. */
    public File getTargetFile(Context context, String suffix) {
        File dir = TextUtils.isEmpty(targetDir) ? context.getCacheDir() : new File(targetDir);
        dir.mkdirs();
        return new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + suffix);
    }
}
