/*
 * Hands each url of the list it receives to the resource cache's download, one by one in list
 * order; an empty list downloads nothing.
 */
package app.material;

import java.util.List;

import app.client.base.module.resource.ResourceCache;
import io.reactivex.functions.Consumer;

/** Starts the download of each listed material package. */
public class DownloadConsumer implements Consumer<List<String>> {

    public final ResourceCache resourceCache;

    public DownloadConsumer(ResourceCache resourceCache) {
        this.resourceCache = resourceCache;
    }

    @Override
    public void accept(List<String> urls) {
        for (String url : urls) {
            resourceCache.download(url);
        }
    }
}
