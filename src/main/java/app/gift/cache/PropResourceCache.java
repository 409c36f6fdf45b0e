/*
 * Maps a fixed table of bundled gift prop ids to local icon and webp animation files, and hands
 * any other prop to a lazily built disk-cache handler. For a bundled prop, a lookup takes the file
 * name from the table entry and places it in the directory from getDownloadDir. It returns that
 * file only if ImageSaver reports that it exists; otherwise it starts preloadProps and returns
 * null. Props outside the table go to the handler from getDiskCache, a SvgaPropHandler with a
 * WebpPropHandler set as its next handler. Every lookup first rejects a null prop or an empty id
 * through isValid.
 */
package app.gift.cache;

import android.os.Environment;
import android.text.TextUtils;
import android.util.ArrayMap;

import app.main.core.module.util.ChatHelper;
import app.chat.storage.ImageSaver;
import app.gift.prop.PropHandler;
import app.gift.prop.SvgaPropHandler;
import app.gift.prop.WebpPropHandler;
import app.image.source.ImageFormat2;
import app.image.source.SourceSpec;

import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.api.protocol.nano.VCProto;

import androidx.core.util.Pair;

import io.reactivex.Observable;

import java.io.File;

/**
 * Local cache of gift prop resources (icons and webp animations).
 */
public class PropResourceCache {


    /**
     * Keyed by prop id. Entries hold only bare file names, which the lookups resolve against the
     * download directory. Membership in this map is exactly what isPreloaded tests.
     */
    public static final ArrayMap<String, VCProto.VPBProp> propsById = new ArrayMap<>();

    static {
        // Each entry pairs an id with a png icon and a webp animation of the same base name, such
        // as Rose.png and Rose.webp.
        VCProto.VPBProp gift0 = new VCProto.VPBProp();
        gift0.id = "g_1001000001";
        gift0.iconUrl = "Rose.png";
        gift0.animateUrl = "Rose.webp";
        propsById.put(gift0.id, gift0);

        VCProto.VPBProp gift1 = new VCProto.VPBProp();
        gift1.id = "g_1001000002";
        gift1.iconUrl = "Star.png";
        gift1.animateUrl = "Star.webp";
        propsById.put(gift1.id, gift1);

        VCProto.VPBProp gift2 = new VCProto.VPBProp();
        gift2.id = "g_1001000003";
        gift2.iconUrl = "Love.png";
        gift2.animateUrl = "Love.webp";
        propsById.put(gift2.id, gift2);

        VCProto.VPBProp gift3 = new VCProto.VPBProp();
        gift3.id = "g_1001000004";
        gift3.iconUrl = "Fireworks.png";
        gift3.animateUrl = "Fireworks.webp";
        propsById.put(gift3.id, gift3);

        VCProto.VPBProp gift4 = new VCProto.VPBProp();
        gift4.id = "g_1001000005";
        gift4.iconUrl = "Meteor.png";
        gift4.animateUrl = "Meteor.webp";
        propsById.put(gift4.id, gift4);

        VCProto.VPBProp gift5 = new VCProto.VPBProp();
        gift5.id = "g_1001000006";
        gift5.iconUrl = "Yacht.png";
        gift5.animateUrl = "Yacht.webp";
        propsById.put(gift5.id, gift5);

        VCProto.VPBProp gift6 = new VCProto.VPBProp();
        gift6.id = "g_1001000007";
        gift6.iconUrl = "Castle.png";
        gift6.animateUrl = "Castle.webp";
        propsById.put(gift6.id, gift6);

        VCProto.VPBProp gift7 = new VCProto.VPBProp();
        gift7.id = "g_1001000008";
        gift7.iconUrl = "TeddyBear.png";
        gift7.animateUrl = "TeddyBear.webp";
        propsById.put(gift7.id, gift7);

        VCProto.VPBProp gift8 = new VCProto.VPBProp();
        gift8.id = "g_1001000010";
        gift8.iconUrl = "Kiss.png";
        gift8.animateUrl = "Kiss.webp";
        propsById.put(gift8.id, gift8);

        VCProto.VPBProp gift9 = new VCProto.VPBProp();
        gift9.id = "g_1001000011";
        gift9.iconUrl = "Perfume.png";
        gift9.animateUrl = "Perfume.webp";
        propsById.put(gift9.id, gift9);

        VCProto.VPBProp gift10 = new VCProto.VPBProp();
        gift10.id = "g_1001000012";
        gift10.iconUrl = "CrystalShoes.png";
        gift10.animateUrl = "CrystalShoes.webp";
        propsById.put(gift10.id, gift10);

        VCProto.VPBProp gift11 = new VCProto.VPBProp();
        gift11.id = "g_1001000013";
        gift11.iconUrl = "Ring.png";
        gift11.animateUrl = "Ring.webp";
        propsById.put(gift11.id, gift11);

        VCProto.VPBProp gift12 = new VCProto.VPBProp();
        gift12.id = "g_1001000014";
        gift12.iconUrl = "LaserBall.png";
        gift12.animateUrl = "LaserBall.webp";
        propsById.put(gift12.id, gift12);

        VCProto.VPBProp gift13 = new VCProto.VPBProp();
        gift13.id = "g_1001000015";
        gift13.iconUrl = "Motorcycle.png";
        gift13.animateUrl = "Motorcycle.webp";
        propsById.put(gift13.id, gift13);

        VCProto.VPBProp gift14 = new VCProto.VPBProp();
        gift14.id = "g_1001000016";
        gift14.iconUrl = "SportsCar.png";
        gift14.animateUrl = "SportsCar.webp";
        propsById.put(gift14.id, gift14);

        VCProto.VPBProp gift15 = new VCProto.VPBProp();
        gift15.id = "g_1001000017";
        gift15.iconUrl = "Penghua.png";
        gift15.animateUrl = "Penghua.webp";
        propsById.put(gift15.id, gift15);

        VCProto.VPBProp gift16 = new VCProto.VPBProp();
        gift16.id = "g_1001000018";
        gift16.iconUrl = "Bieshu.png";
        gift16.animateUrl = "Bieshu.webp";
        propsById.put(gift16.id, gift16);

        VCProto.VPBProp gift17 = new VCProto.VPBProp();
        gift17.id = "g_1001000019";
        gift17.iconUrl = "Ferrari.png";
        gift17.animateUrl = "Ferrari.webp";
        propsById.put(gift17.id, gift17);

        VCProto.VPBProp gift18 = new VCProto.VPBProp();
        gift18.id = "g_1001000020";
        gift18.iconUrl = "Turkeyblacktea.png";
        gift18.animateUrl = "Turkeyblacktea.webp";
        propsById.put(gift18.id, gift18);
    }

    /**
     * Set to true by preloadProps before the load is subscribed, so repeated misses start no
     * further load while it stays true.
     */
    public static boolean preloaded;
    /**
     * Built on first use by getDiskCache and reused by getCachedFile, getCachedPath and isCached.
     */
    public static volatile PropHandler diskCache;

    /**
     * Starts a one-time preload of the bundled prop files.
     */
    public static void preloadProps() {
        // The flag is set before subscribing, so a miss that calls this again while the first load
        // is underway returns here.
        if (preloaded) return;
        preloaded = true;

        ChatHelper.subscribeSimple(Observable.create(MissingPrefabSubscriber.instance).flatMap(PrefabListMapper.instance), LoadFlagResetter.instance, LoadErrorConsumer.instance);
    }

    /**
     * Returns the local webp animation of a bundled prop.
     * If the file is missing, a preload is started and null is returned.
     */
    public static SourceSpec getAnimateFile(VCProto.VPBProp prop) {
        if (!isValid(prop)) return null;


        // Props not in the bundled table return null without starting a preload.
        if (propsById.containsKey(prop.id)) {
            // Example: id g_1001000001 has animateUrl Rose.webp, which resolves to <download
            // dir>/Rose.webp.
            String baseName = resolveLocalPath(propsById.get(prop.id).animateUrl);
            if (!TextUtils.isEmpty(baseName) && ImageSaver.exists(baseName)) {
                return new SourceSpec(new File(baseName), ImageFormat2.WEBP);
            }
            // Reached when the resolved path is empty or the file is not on disk yet; the caller
            // gets null this time.
            preloadProps();
        }
        return null;
    }

    public static String getIconPath(VCProto.VPBProp prop) {
        if (!isValid(prop)) return null;

        if (propsById.containsKey(prop.id)) {
            String baseName = resolveLocalPath(propsById.get(prop.id).iconUrl);
            if (!TextUtils.isEmpty(baseName) && ImageSaver.exists(baseName)) {
                return baseName;
            }
            preloadProps();
        } else {
            // Unlike getAnimateFile, a prop outside the bundled table yields its own iconUrl
            // unchanged instead of null.
            return prop.iconUrl;
        }
        return null;
    }

    /**
     * Returns the cached animation file of a prop, from the bundled props or the disk cache.
     */
    public static SourceSpec getCachedFile(VCProto.VPBProp prop) {
        if (!isValid(prop)) {
            return null;
        }
        // 优先使用预加载资源
        if (isPreloaded(prop)) return getAnimateFile(prop);

        // Bundled props have already returned above and never reach the disk cache, even when
        // getAnimateFile gave null.
        PropHandler handler = getDiskCache();
        Pair<String, ImageFormat2> path = null;
        if (handler != null) {
            path = handler.getResource(prop);
        }
        // A result counts only with a non-empty path and a non-null format; a null handler also
        // ends in null here.
        if (path == null || TextUtils.isEmpty(path.first) || path.second == null) {
            return null;
        }
        return new SourceSpec(new File(path.first), path.second);
    }

    /**
     * Returns the download directory for prop files, falling back to the cache dir.
     */
    public static String getDownloadDir() {
        String downloadDir = null;
        // External app storage is tried when media is mounted or the storage is not removable;
        // getExternalFilesDir can still return null, which leaves downloadDir unset.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            File downloadDirFile = MiApp.instance.getExternalFilesDir("download");
            if (downloadDirFile != null) {
                downloadDir = downloadDirFile.getPath();
            }
        }
        if (TextUtils.isEmpty(downloadDir)) {
            // Fallback inside internal storage: <cache dir>/download.
            downloadDir = String.format("%s/download", MiApp.instance.getCacheDir().getPath());
        }
        if (!TextUtils.isEmpty(downloadDir)) {
            return downloadDir;
        }
        return null;
    }

    /**
     * Asks the handler chain for a path without consulting the bundled table, unlike
     * getCachedFile.
     */
    public static String getCachedPath(VCProto.VPBProp prop) {
        if (!isValid(prop)) {
            return null;
        }
        PropHandler handler = getDiskCache();
        return handler != null ? handler.getPath(prop) : null;
    }

    public static String resolveLocalPath(String src) {
        String localPath = null;
        try {
            // Only the last segment of src is kept, so a/b/Rose.png becomes <download
            // dir>/Rose.png. A null src makes new File throw a NullPointerException, which is
            // caught and leaves null; callers then reject it through TextUtils.isEmpty.
            localPath = new File(getDownloadDir(), new File(src).getName()).getPath();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return localPath;
    }

    public static synchronized PropHandler getDiskCache() {
        if (diskCache == null) {
            synchronized (PropHandler.class) {
                // Second null check inside the class lock; since the method itself is
                // synchronized, only one thread runs this block at a time.
                if (diskCache == null) {
                    // The SVGA handler comes first with the WebP handler as its next, so
                    // getResource, getPath and isCached calls begin at the SVGA handler.
                    diskCache = new SvgaPropHandler();
                    diskCache.setNext(new WebpPropHandler());
                }
            }
        }
        return diskCache;
    }

    public static boolean isCached(VCProto.VPBProp prop) {
        if (!isValid(prop)) {
            return false;
        }
        PropHandler handler = getDiskCache();
        // Checks only the disk-cache handler; bundled props are not counted here.
        return handler != null && handler.isCached(prop);
    }

    public static boolean isPreloaded(VCProto.VPBProp prop) {
        if (!isValid(prop)) {
            return false;
        }
        // True for any id in the bundled table, whether or not its file is on disk yet.
        return propsById.containsKey(prop.id);
    }

    public static boolean isValid(VCProto.VPBProp prop) {
        // Example: a prop with an empty id fails, so every lookup above returns null or false for
        // it.
        return prop != null && !TextUtils.isEmpty(prop.id);
    }
}
