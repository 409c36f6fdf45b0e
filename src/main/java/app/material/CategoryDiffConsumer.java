/*
 * Asks the resource cache to download every url in the list it is given, one call per url in list
 * order; an empty list starts no download.
 */
package app.material;

import java.util.List;

import app.client.base.module.resource.ResourceCache;
import io.reactivex.functions.Consumer;

/** Downloads the changed packages of categories that were on disk. */
public class CategoryDiffConsumer implements Consumer<List<String>> {

    public final ResourceCache resourceCache;

    public CategoryDiffConsumer(ResourceCache resourceCache) {
        this.resourceCache = resourceCache;
    }

    @Override
    public void accept(List<String> urls) {
        for (String url : urls) {
            resourceCache.download(url);
        }
    }
}
