/*
 * Keeps each downloaded resource in a folder named by the url's MD5 under one root. download
 * queues at most one load per url on a two-thread pool; load streams the body into a .part file,
 * then either unzips it into a .unzip folder that is renamed to the url's folder, or moves the
 * file into that folder. A failed load deletes the part file, the unzip folder and the url's
 * folder. So isCached, which tests for a non-empty folder, sees only finished loads. Every outcome
 * reaches the listeners through post.
 */
package app.client.base.module.resource;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.galtavik.happy.utility.AppGlobals;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloaded resource packages (stickers, emojis, gift animations), one folder per url under
 * files/resources. A zip package is unpacked into its folder; any other file is kept there under
 * its own name. Listeners hear of progress, completion and failure on the main thread.
 */
public class ResourceCache {

    /**
     * Made lazily by getInstance with double-checked locking; volatile lets other threads see the
     * fully built object.
     */
    private static volatile ResourceCache instance;

    private final File root;
    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Urls with a load queued or running; add returns false for a url already present, which stops
     * a second load of it from starting.
     */
    private final Set<String> downloading = Collections.synchronizedSet(new HashSet<>());
    /**
     * Copy-on-write, so post can walk the listeners on the main thread while other threads
     * register or remove them.
     */
    private final List<PropEventListener> listeners = new CopyOnWriteArrayList<>();

    public ResourceCache(File root) {
        this.root = root;
    }

    public static ResourceCache getInstance() {
        if (instance == null) {
            synchronized (ResourceCache.class) {
                if (instance == null) {
                    Context context = AppGlobals.getContext();
                    instance = new ResourceCache(new File(context.getFilesDir(), "resources"));
                }
            }
        }
        return instance;
    }

    /** Creates the cache early (at application start), so later lookups don't touch the disk first. */
    public static void preload() {
        getInstance().root.mkdirs();
    }

    /** The folder kept for url; it exists once the resource was downloaded. */
    public String getCacheDir(String url) {
        return new File(root, key(url)).getPath();
    }

    /** The unpacked folder of a package, or the downloaded file itself. */
    public String getLocalPath(String url) {
        // A plain download is a file named after the url's last path segment; an unzipped package
        // normally has no such file, so its folder is returned.
        File file = new File(getCacheDir(url), fileName(url));
        return file.isFile() ? file.getPath() : getCacheDir(url);
    }

    public boolean isCached(String url) {
        String[] names = new File(getCacheDir(url)).list();
        // list gives null for a missing folder. An empty folder, as load leaves it just before
        // moving a plain file in, counts as not cached.
        return names != null && names.length > 0;
    }

    public boolean isDownloaded(String url) {
        return isCached(url);
    }

    public boolean isDownloading(String url) {
        return downloading.contains(url);
    }

    /** The names of the folders of the downloaded resources. */
    public List<String> loadLocalCategories() {
        List<String> names = new ArrayList<>();
        File[] folders = root.listFiles();
        if (folders != null) {
            for (File folder : folders) {
                if (folder.isDirectory()) {
                    names.add(folder.getName());
                }
            }
        }
        return names;
    }

    /** Starts a download unless the resource is cached or already on its way. */
    public void download(String url) {
        // Short-circuiting claims the url in downloading only when it is non-empty and not cached.
        if (TextUtils.isEmpty(url) || isCached(url) || !downloading.add(url)) {
            return;
        }
        executor.execute(() -> load(url));
    }

    /** Like download, but a resource already cached is reported ready at once. */
    public void fetch(String url) {
        if (!TextUtils.isEmpty(url) && isCached(url)) {
            // The ready event is posted, so listeners hear it after this call returns, not during
            // it.
            post(listener -> listener.onEvent(new PropFileEvent(url)));
        } else {
            download(url);
        }
    }

    public void register(PropEventListener listener) {
        // A listener registered twice still hears each event once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(PropEventListener listener) {
        listeners.remove(listener);
    }

    public void addListener(PropEventListener listener) {
        register(listener);
    }

    public void removeListener(PropEventListener listener) {
        unregister(listener);
    }

    public void registerListener(PropEventListener listener) {
        register(listener);
    }

    public void unregisterListener(PropEventListener listener) {
        unregister(listener);
    }

    private void load(String url) {
        PropFileEvent event = new PropFileEvent(url);
        File dir = new File(getCacheDir(url));
        // The download and the unzip go to siblings of the url's folder under the same key, so the
        // folder never holds half a resource.
        File part = new File(root, key(url) + ".part");
        File unpacked = new File(root, key(url) + ".unzip");
        try {
            root.mkdirs();
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code() + " for " + url);
                }
                // OkHttp reports -1 when the length is unknown, and that -1 is passed on as total.
                int total = (int) body.contentLength();
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    int done = 0;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        // A final copy of the running count for the lambda, since done keeps
                        // changing. One progress event is posted per read, so a 1 MB body gives at
                        // least 128.
                        int bytes = done;
                        post(listener -> listener.onProgress(event, bytes, total));
                    }
                }
            }
            // Only a last path segment ending in .zip, in any case, is unpacked; the query string
            // is not part of that segment.
            if (fileName(url).toLowerCase(Locale.US).endsWith(".zip")) {
                // Leftovers of an earlier unzip are cleared, and the old folder is removed before
                // the rename, so the fresh tree moves into an empty place.
                deleteTree(unpacked);
                unzip(part, unpacked);
                deleteTree(dir);
                if (!unpacked.renameTo(dir)) {
                    throw new IOException("can't move " + unpacked);
                }
                part.delete();
            } else if (!dir.mkdirs() && !dir.isDirectory() || !part.renameTo(new File(dir, fileName(url)))) {
                throw new IOException("can't move " + part);
            }
            downloading.remove(url);
            post(listener -> listener.onEvent(event));
        } catch (Exception e) {
            part.delete();
            deleteTree(unpacked);
            deleteTree(dir);
            // Releasing the url lets a later download try it again.
            downloading.remove(url);
            post(listener -> listener.onError(event, e));
        }
    }

    private static void unzip(File zip, File dir) throws IOException {
        // The separator is appended so that a sibling whose name merely starts with the folder's
        // name fails the prefix check.
        String base = dir.getCanonicalPath() + File.separator;
        try (ZipInputStream in = new ZipInputStream(new java.io.FileInputStream(zip))) {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(dir, entry.getName());
                // Entries that would land outside the folder ("../") are refused.
                if (!out.getCanonicalPath().startsWith(base)) {
                    throw new IOException("bad zip entry " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parent folders are made for each file, since a zip need not list its folders as
                // entries.
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    int read;
                    // read returns -1 at the end of the current entry, not of the whole zip, so
                    // this loop copies one file.
                    while ((read = in.read(buffer)) != -1) {
                        os.write(buffer, 0, read);
                    }
                }
            }
        }
    }

    private static void deleteTree(File file) {
        // Children go first because delete fails on a non-empty folder; listFiles is null for a
        // plain file or a missing path, which then just gets a delete attempt.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }

    private interface Call {
        void on(PropEventListener listener);
    }

    /**
     * Each call becomes one runnable on the main looper. It walks the listeners registered when it
     * runs, not those registered when it was posted.
     */
    private void post(Call call) {
        mainHandler.post(() -> {
            for (PropEventListener listener : listeners) {
                call.on(listener);
            }
        });
    }

    private static String fileName(String url) {
        String path = android.net.Uri.parse(url).getLastPathSegment();
        // A url with no path segment gets the name "resource".
        return TextUtils.isEmpty(path) ? "resource" : path;
    }

    private static String key(String url) {
        try {
            // The 16-byte MD5 as 32 lowercase hex digits gives a fixed-length folder name free of
            // slashes and other url characters.
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format(Locale.US, "%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return String.valueOf(url.hashCode());
        }
    }
}
