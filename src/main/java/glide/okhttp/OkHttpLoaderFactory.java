/*
 * Plugs OkHttp into Glide for GlideUrl models. OkHttpGlideModule registers Factory, whose build()
 * makes a loader around one OkHttpClient shared by all factories. Each load then gets its own
 * OkHttpStreamFetcher.
 */
package glide.okhttp;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Accepts every model, assuming the model is always a GlideUrl, and builds one fetcher per load.
 */
public class OkHttpLoaderFactory implements ModelLoader<GlideUrl, InputStream> {
    public final Call.Factory callFactory;

    public OkHttpLoaderFactory(Call.Factory callFactory) {
        this.callFactory = callFactory;
    }

    @Override
    public boolean handles(GlideUrl model) {
        GlideUrl url = model;
        return true;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height, Options options) {
        GlideUrl url = model;
        // The url doubles as the cache key, so equal GlideUrls share cached results.
        return new ModelLoader.LoadData<>( url, new OkHttpStreamFetcher(callFactory, url));
    }

    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {

        public static volatile Call.Factory defaultCallFactory;

        public Call.Factory callFactory;

        public Factory() {
            // One shared client is created lazily for all factories.
            if (defaultCallFactory == null) {
                // This is double-checked locking. The second check inside the lock stops two
                // threads that both saw null from each making a client, and volatile makes the
                // finished client visible to other threads.
                synchronized (Factory.class) {
                    if (defaultCallFactory == null) {
                        defaultCallFactory = new OkHttpClient();
                    }
                }
            }
            Call.Factory client = defaultCallFactory;
            callFactory = client;
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new OkHttpLoaderFactory(callFactory);
        }

        /**
         * Nothing is released here, so the shared client outlives any single factory.
         */
        @Override
        public void teardown() {
            // ignored
        }
    }
}
