/*
 * Loads the camera filter and sticker resources bundled in assets. An asset folder is first copied
 * into a cache directory keyed by the app's version code, and then each subfolder is turned into
 * one VCProto.Material: a png file gives the thumbnail, and a filter file or a subdirectory gives
 * the download path. For filters, the remaining file in each folder is also parsed as a BeautyInfo
 * JSON. The name lists in the beauty_config.json asset set the order, because the sort methods
 * move the named entries to the front in list order. copyAssets has to run before listing, since
 * the listing reads the copied tree.
 */
package b.p.b.m.camera;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galtavik.happy.utility.AppGlobals;
import com.galtavik.happy.model.BeautyInfo;
import com.galtavik.happy.module.api.protocol.nano.VCProto;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class BeautyConfigLoader {
    /**
     * Reads the name list stored under the given key of the bundled beauty config.
     */
    public static final List<String> loadBeautyNames(String path) {
        // json starts empty, so a failed open or read only prints the stack trace and parsing
        // still runs on whatever was read.
        String json = "";
        InputStream inputStream = null;
        try {
            inputStream = AppGlobals.getContext().getAssets().open("beauty_config.json");
            // The buffer is sized from available(), and a single read() call fills it with the
            // asset's bytes.
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            json = new String(buffer, "utf8");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        Object parsed = JSON.parse(json);
        // The root must be a JSON object, and the list is looked up by the given key, such as
        // "filter".
        Object value = ((JSONObject) parsed).get(path);
        JSONArray array;
        if (value instanceof JSONArray) {
            array = (JSONArray) value;
        } else {
            // A value that is not already a JSONArray is converted through JSON.toJSON and then
            // cast to one.
            array = (JSONArray) JSON.toJSON(value);
        }
        // toArray fills the presized array of the same length. Arrays.asList wraps that array, so
        // the returned list has a fixed size and callers cannot add to it or remove from it.
        String[] names = new String[array.size()];
        return Arrays.asList(array.toArray(names));
    }

    /**
     * Copies the filter assets to the cache and builds one BeautyInfo per filter folder, with its
     * Material attached. The result is reordered by the "filter" name list.
     */
    public static List<BeautyInfo> loadBeautyInfos() {
        try {
            PackageManager packageManager = AppGlobals.getContext().getPackageManager();
            String packageName = AppGlobals.getContext().getPackageName();
            int versionCode = packageManager.getPackageInfo(packageName, 0).versionCode;
            // For example, with versionCode 57 this is <cacheDir>/LocalResource-57/filter, so each
            // app version gets its own copy.
            String dirPath = AppGlobals.getContext().getCacheDir() + "/LocalResource-" + versionCode + "/filter";
            File file = new File(dirPath);
            // The copy must finish before listFiles below, because the loop reads the copied tree
            // rather than the assets.
            copyAssets("filter", dirPath);
            ArrayList infos = new ArrayList();
            File[] listFiles = file.listFiles();
            // Each entry of the filter directory is treated as one filter folder, and the folder's
            // name becomes the material name.
            for (File dir : listFiles) {
                BeautyInfo beautyInfo = null;
                File[] children = dir.listFiles();
                VCProto.Material material = new VCProto.Material();
                material.name = dir.getName();
                int length = children.length;
                for (int i = 0; i < length; i++) {
                    File child = children[i];
                    // A .png becomes the thumbnail. A name ending in "filter", or any
                    // subdirectory, becomes the download path. Any other file is parsed as the
                    // BeautyInfo, and if there are several, the last one read wins.
                    if (child.getName().endsWith(".png")) {
                        material.thumbUrl = child.getAbsolutePath();
                    } else if (child.getName().endsWith("filter") || child.isDirectory()) {
                        material.downloadUrl = child.getAbsolutePath();
                    } else {
                        beautyInfo = parseBeautyInfo(child);
                    }
                }
                // Folders with no file left to parse produce no entry.
                if (beautyInfo != null) {
                    beautyInfo.setFilterMaterial(material);
                    infos.add(beautyInfo);
                }
            }
            sortBeautyInfos(loadBeautyNames("filter"), infos);
            return infos;
        } catch (Exception e) {
            e.getMessage();
            // Any failure along the way (package lookup, copying, listing or parsing) makes the
            // method return null instead of a list.
            return null;
        }
    }

    /**
     * Reads the whole file as UTF-8 and lets fastjson map it onto a BeautyInfo.
     */
    public static final BeautyInfo parseBeautyInfo(File file) {
        String json;
        String path = file.toString();
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(path);
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            json = new String(buffer, "utf8");
        } catch (IOException e) {
            e.printStackTrace();
            json = "";
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        BeautyInfo beautyInfo = JSON.parseObject(json, BeautyInfo.class);
        beautyInfo.toString();
        return beautyInfo;
    }

    /**
     * Works like loadBeautyInfos for any asset category, but every folder yields a Material and no
     * JSON is parsed. Files that are neither png nor end in the category name are skipped.
     */
    public static final List<VCProto.Material> loadMaterials(String category) {
        try {
            PackageManager packageManager = AppGlobals.getContext().getPackageManager();
            String packageName = AppGlobals.getContext().getPackageName();
            int versionCode = packageManager.getPackageInfo(packageName, 0).versionCode;
            // For example, category "sticker" with versionCode 57 gives
            // <cacheDir>/LocalResource-57/sticker.
            String dirPath = AppGlobals.getContext().getCacheDir() + "/LocalResource-" + versionCode + "/" + category;
            File file = new File(dirPath);
            copyAssets(category, dirPath);
            ArrayList materials = new ArrayList();
            File[] listFiles = file.listFiles();
            for (File dir : listFiles) {
                File[] children = dir.listFiles();
                VCProto.Material material = new VCProto.Material();
                material.name = dir.getName();
                for (File child : children) {
                    if (child.getName().endsWith(".png")) {
                        material.thumbUrl = child.getAbsolutePath().toString();
                    } else if (child.getName().endsWith(category) || child.isDirectory()) {
                        material.downloadUrl = child.getAbsolutePath().toString();
                    }
                }
                // A folder is added even when it has no thumbnail or download path, in which case
                // those fields keep their defaults.
                materials.add(material);
            }
            return materials;
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Moves the materials named in {@code sort} to the front, in that order.
     */
    public static final void sortMaterials(List<String> sort, List<VCProto.Material> list) {
        // A null or empty list is left untouched, and the sort list is not read.
        if (list == null || list.size() <= 0) {
            return;
        }
        ArrayList sorted = new ArrayList();
        int size = sort.size();
        // Walks the names from last to first and prepends each match to sorted, so sorted ends up
        // in name order. For example, with sort [a, b] and list [x, b, a]: b gives sorted [b] and
        // list [x, a]; then a gives sorted [a, b] and list [x]; the final list is [a, b, x].
        while (true) {
            size--;
            if (size < 0) {
                list.addAll(0, sorted);
                return;
            }
            Iterator<VCProto.Material> iterator = list.iterator();
            while (iterator.hasNext()) {
                VCProto.Material material = iterator.next();
                if (TextUtils.equals(sort.get(size), material.name)) {
                    iterator.remove();
                    // All materials with the same name are moved, while names with no match add
                    // nothing. Unlisted materials keep their relative order behind the moved ones.
                    sorted.add(0, material);
                }
            }
        }
    }

    /**
     * Moves the beauty infos named in {@code sort} to the front, in that order.
     */
    public static final void sortBeautyInfos(List<String> sort, List<BeautyInfo> list) {
        // Unlike sortMaterials there is no null check, so list must be non-null. Matching uses
        // getName(), and the ordering works the same way.
        if (list.size() <= 0) {
            return;
        }
        ArrayList sorted = new ArrayList();
        int size = sort.size();
        while (true) {
            size--;
            if (size < 0) {
                list.addAll(0, sorted);
                return;
            }
            Iterator<BeautyInfo> iterator = list.iterator();
            while (iterator.hasNext()) {
                BeautyInfo beautyInfo = iterator.next();
                if (TextUtils.equals(sort.get(size), beautyInfo.getName())) {
                    iterator.remove();
                    sorted.add(0, beautyInfo);
                }
            }
        }
    }

    /**
     * Copies the asset folder {@code assetPath} into {@code destPath}, keeping its tree; files
     * already there are kept.
     */
    public static void copyAssets(String assetPath, String destPath) throws IOException {
        // AssetManager.list gives the child names of an asset folder. Each name is copied
        // recursively, so the tree under destPath mirrors the asset tree.
        String[] names = AppGlobals.getContext().getAssets().list(assetPath);
        // An empty listing means a plain file (or a missing folder, which open() reports).
        if (names == null || names.length == 0) {
            File dest = new File(destPath);
            // Files that already exist are not overwritten, so repeated calls for the same version
            // directory only copy what is missing.
            if (dest.exists()) {
                return;
            }
            // Creates the missing parent folders, so a file can be copied before its directory was
            // made.
            dest.getParentFile().mkdirs();
            InputStream in = AppGlobals.getContext().getAssets().open(assetPath);
            OutputStream out = new FileOutputStream(dest);
            try {
                byte[] buffer = new byte[8192];
                int read;
                // The copy runs in 8 KB chunks until read() returns -1 at end of stream.
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                in.close();
                out.close();
            }
            return;
        }
        // For a folder, the target directory is created first. Then each child is copied, for
        // example filter/warm/thumb.png to destPath/warm/thumb.png.
        new File(destPath).mkdirs();
        for (String name : names) {
            copyAssets(assetPath + "/" + name, destPath + "/" + name);
        }
    }
}
