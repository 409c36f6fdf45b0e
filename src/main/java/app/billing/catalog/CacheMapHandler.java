/*
 * Replaces a SkuCache's placement map with a freshly loaded one and then has the cache rebuild it
 * against the server SKUs.
 */
package app.billing.catalog;

import com.galtavik.happy.module.billing.model.SkuItem;

import io.reactivex.functions.Consumer;

import java.util.Map;

public final class CacheMapHandler implements Consumer<Map<Integer, Map<String, SkuItem>>> {
    public final SkuCache cache;

    public CacheMapHandler(SkuCache cache) {
        this.cache = cache;
    }

    @Override
    public final void accept(Map<Integer, Map<String, SkuItem>> map) {
        final SkuCache skuCache = cache;
        Map<Integer, Map<String, SkuItem>> map2 = map;
        // An empty map leaves the current entries untouched, so an empty or failed load does not
        // wipe SKUs already held.
        if (!map2.isEmpty()) {
            skuCache.skusByPlacement.clear();
            skuCache.skusByPlacement.putAll(map2);
            skuCache.updateCache();
        }
    }
}
