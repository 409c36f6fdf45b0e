/*
 * Map step that refreshes the cached word list for one word and returns the decompressed path, or
 * an empty string when none was produced. It first reports any list found at the saved path. It
 * then rebuilds when the saved word differs from word or nothing was read: it clears the old unzip
 * and co paths, downloads to the unzip path and decompresses into the co path. On a non-empty
 * result it reports the list, saves word and path, and removes the previous word's files.
 */
package app.util2;

import android.text.TextUtils;

import app.config.AppConfig;
import app.chat.message.ChatManager;
import app.rx.functions.EmptyFunction;

import com.galtavik.happy.MiApp;

import java.io.File;
import java.util.List;

public class WordCacheLoader extends EmptyFunction {

    public final WordCache cache;
    public final String previousWord;
    public final String word;
    public final String cachePrefKey;

    public WordCacheLoader(WordCache cache, String previousWord, String word, String cachePrefKey) {
        this.cache = cache;
        this.previousWord = previousWord;
        this.word = word;
        this.cachePrefKey = cachePrefKey;
    }

    @Override public Object apply(Object o) throws Exception {
        String str = (String) o;
        String path = "";
        List<String> list = null;
        if (!TextUtils.isEmpty(AppConfig.getInstance().getString(this.cache.cachePathKey, ""))) {
            if (new File(AppConfig.getInstance().getString(this.cache.cachePathKey, "")).exists()) {
                list = WordCache.readWordLines(this.cache, AppConfig.getInstance().getString(this.cache.cachePathKey, ""), this.cache.fileName);
            }
            // An empty or missing cached list is not reported, and a changed word triggers a fresh
            // load afterwards. So the callback can run twice in one call: once with the cached
            // list and once with the new one.
            if (!(list == null || list.size() <= 0 || this.cache.callback == null)) {
                this.cache.callback.onWordsLoaded(list);
            }
        }
        // Also rebuilds when the saved path held no lines, so a damaged cache repairs itself on
        // the next run.
        if (!TextUtils.equals(this.previousWord, this.word) || list == null || list.size() <= 0) {
            File wordDir = new File(MiApp.instance.getCacheDir(), this.cache.cacheDirName);
            if (!wordDir.exists()) {
                wordDir.mkdir();
            }

            String unzipPath = WordCache.getUnzipPath(this.cache, this.word);
            this.cache.deleteRecursively(new File(unzipPath));
            ChatManager.getInstance().getTranslationCache().downloadTo(this.cachePrefKey, unzipPath);
            String coPath = WordCache.getCoPath(this.cache, this.word);
            this.cache.deleteRecursively(new File(coPath));
            try {
                ((Decompressor) DecompressorLoader.getDecompressor()).decompress(unzipPath, coPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (new File(coPath).exists()) {
                List<String> words = WordCache.readWordLines(this.cache, coPath, this.cache.fileName);
                if (words != null && words.size() > 0) {
                    if (this.cache.callback != null) {
                        this.cache.callback.onWordsLoaded(words);
                    }
                    // Saved only after a non-empty read, so a failed download or decompress leaves
                    // the previous key and path for the next run.
                    AppConfig.getInstance().saveString(this.cache.prefKey, this.word);
                    AppConfig.getInstance().saveString(this.cache.cachePathKey, coPath);
                    // The previous word's files are removed only after the new list is in place,
                    // and never when the word is unchanged, because they share the same paths.
                    if (!TextUtils.equals(this.previousWord, this.word)) {
                        this.cache.deleteRecursively(new File(WordCache.getUnzipPath(this.cache, this.previousWord)));
                        this.cache.deleteRecursively(new File(WordCache.getCoPath(this.cache, this.previousWord)));
                    }
                }
                // The download is removed once decompression has produced the co path, and the co
                // path is returned even when it held no lines.
                File destroyFile = new File(unzipPath);
                if (destroyFile.exists()) {
                    destroyFile.delete();
                }
                path = coPath;
            }
        }
        return path;
    }
}
