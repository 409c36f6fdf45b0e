/*
 * Builds the list of material package urls still missing from the resource cache, read from the
 * session's current main info; the tag argument itself is not used.
 */
package app.material;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.billing.gems.SessionManager;
import app.client.base.module.resource.ResourceCache;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import io.reactivex.functions.Function;

/** Lists the packages of the main info's material categories that are not on disk yet. */
public class DownloadMapper implements Function<String, List<String>> {

    public final ResourceCache resourceCache;

    public DownloadMapper(ResourceCache resourceCache) {
        this.resourceCache = resourceCache;
    }

    @Override
    public List<String> apply(String tag) {
        List<String> urls = new ArrayList<>();
        VCProto.MainInfoResponse mainInfo = SessionManager.getInstance().getMainInfo();
        // No main info or no categories gives an empty list, so a downstream downloader does
        // nothing.
        if (mainInfo == null || mainInfo.materialCategories == null) {
            return urls;
        }
        for (VCProto.MaterialCategory category : mainInfo.materialCategories) {
            // Skips null categories, blank urls and cached packages; two categories with the same
            // url add it twice.
            if (category != null && !TextUtils.isEmpty(category.packageUrl) && !resourceCache.isCached(category.packageUrl)) {
                urls.add(category.packageUrl);
            }
        }
        return urls;
    }
}
