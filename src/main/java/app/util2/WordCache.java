/*
 * Keeps a downloaded and decompressed word list in the app cache directory and hands its lines to
 * a callback. fetchAndCache reads the value last saved under prefKey and maps the current word
 * through a WordCacheLoader inside an RxJava observable. That loader uses the path helpers,
 * readWordLines and deleteRecursively defined here. The stream's own result and errors are
 * ignored, so callers learn of the list only through the callback.
 */
package app.util2;

import android.text.TextUtils;

import app.config.AppConfig;
import app.main.core.module.util.ChatHelper;

import com.galtavik.happy.MiApp;

import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.observable.ObservableJust;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

// Caches a word list file and reports its lines to a callback.
public class WordCache {

    public String word;
    public int wordId;
    public String cachePathKey;
    public String prefKey;
    public String cacheDirName;
    public String fileName;
    public WordListCallback callback;

    public interface WordListCallback {
        void onWordsLoaded(List<String> list);
    }

    public WordCache(int wordId, String word, String prefKey, String cachePathKey,
                     String cacheDirName, String fileName, WordListCallback callback) {
        this.wordId = wordId;
        this.word = word;
        this.cachePathKey = cachePathKey;
        this.prefKey = prefKey;
        this.cacheDirName = cacheDirName;
        this.fileName = fileName;
        this.callback = callback;
    }

    /**
     * Starts the loader through ChatHelper.subscribeSimple; the loader writes prefKey and
     * cachePathKey when it gets a non-empty list.
     */
    public final void fetchAndCache() {
        final String lastWord = AppConfig.getInstance().getString(prefKey, "");
        String cacheImagePref = String.valueOf(wordId);
        String word = this.word;
        // Checked before building the observable, because a just-observable cannot carry null; a
        // null word throws here instead.
        Objects.requireNonNull(word, "item is null");
        // Argument order matters: the loader receives String.valueOf(wordId) as its word, which it
        // compares with the saved prefKey value and uses in file names, and receives this.word as
        // the key it passes to the download.
        ChatHelper.subscribeSimple(new ObservableJust<>(word).map(new WordCacheLoader(this, lastWord, cacheImagePref, word)), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }
    /**
     * Builds <cache dir>/<cacheDirName>/word<word>.unzip; getCoPath builds the same path ending in
     * .co.
     */
    public static String getUnzipPath(WordCache wordCache, String word) {

        return MiApp.instance.getCacheDir().getPath() + File.separator + wordCache.cacheDirName +
                File.separator + "word" + word + ".unzip";
    }

    public static String getCoPath(WordCache wordCache, String word) {

        return MiApp.instance.getCacheDir().getPath() + File.separator + wordCache.cacheDirName +
                File.separator + "word" + word + ".co";
    }
    /**
     * With no fileName, dirPath may be a file, or a directory whose first entry from listFiles is
     * read; the listing order is not guaranteed. With a fileName, dirPath/fileName is read.
     * Returns null only when a nameless dirPath does not exist.
     */
    public static List readWordLines(WordCache cache, String dirPath, String fileName) {
        List<String> result = null;
        BufferedReader br = null;
        File file;
        if (TextUtils.isEmpty(fileName)) {
            file = new File(dirPath);
            if (!file.exists()) {
                return result;
            }
            // a directory is read through its first entry
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files != null && files.length > 0) {
                    file = files[0];
                } else {
                    file = null;
                }
            }
        } else {
            file = new File(dirPath + File.separator + fileName);
        }
        // Created before reading, so an empty directory or a failed open returns an empty list,
        // and a failure midway returns the lines read so far.
        result = new ArrayList<>();
        try {
            br = new BufferedReader(new FileReader(file));
            while (true) {
                String line = br.readLine();
                if (line == null) {
                    break;
                }
                result.add(line);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (Exception e3) {
                }
            }
        }
        return result;
    }
    /**
     * Deletes children depth-first before the directory itself, because File.delete fails on a
     * non-empty directory. Null or missing paths are ignored, and failed deletes are not reported.
     */
    public final void deleteRecursively(File file) {

        if (file != null && file.exists()) {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files != null) {
                    for (File destroy : files) {
                        if (destroy != null) {
                            deleteRecursively(destroy);
                        }
                    }
                }
                file.delete();
            } else {
                file.delete();
            }
        }
    }
}
