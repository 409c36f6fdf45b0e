/*
 * Rx mapping step that ignores its string input and loads the SKU snapshot through loadFromCache,
 * producing the map type CacheMapHandler accepts.
 */
package app.billing.catalog;

import com.galtavik.happy.module.billing.model.SkuItem;

import io.reactivex.functions.Function;

import java.util.Map;

public final class SkuCacheMapper implements Function<String, Map<Integer, Map<String, SkuItem>>> {
    public final SkuCache manager;

    public SkuCacheMapper(SkuCache manager) {
        this.manager = manager;
    }

    @Override
    public final Map<Integer, Map<String, SkuItem>> apply(String s) {
        return manager.loadFromCache();
    }
}
