package app.material;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.client.base.module.resource.ResourceCache;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import io.reactivex.functions.Function;

/**
 * Compares the new main info's material categories with the previous ones: a category whose package
 * was downloaded before and whose package url has changed is listed for a fresh download.
 */
public class CategoryDiffMapper implements Function<List<String>, List<String>> {

    public final ResourceCache resourceCache;
    public final VCProto.MaterialCategory[] remoteCategories;
    public final VCProto.MaterialCategory[] localCategories;

    public CategoryDiffMapper(ResourceCache resourceCache, VCProto.MaterialCategory[] remoteCategories,
                              VCProto.MaterialCategory[] localCategories) {
        this.resourceCache = resourceCache;
        this.remoteCategories = remoteCategories;
        this.localCategories = localCategories;
    }

    /** localFolders: the names of the resource folders on disk. */
    @Override
    public List<String> apply(List<String> localFolders) {
        List<String> urls = new ArrayList<>();
        if (remoteCategories == null || localCategories == null) {
            return urls;
        }
        for (VCProto.MaterialCategory remote : remoteCategories) {
            if (remote == null || TextUtils.isEmpty(remote.packageUrl)) {
                continue;
            }
            for (VCProto.MaterialCategory local : localCategories) {
                if (local != null && local.categoryId == remote.categoryId && !TextUtils.isEmpty(local.packageUrl)
                        && !local.packageUrl.equals(remote.packageUrl)
                        && localFolders.contains(new File(resourceCache.getCacheDir(local.packageUrl)).getName())) {
                    urls.add(remote.packageUrl);
                    break;
                }
            }
        }
        return urls;
    }
}
