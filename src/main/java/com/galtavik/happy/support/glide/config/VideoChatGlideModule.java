/*
 * Sets Glide's app-wide options: bitmaps decode as RGB_565 by default, the memory cache and bitmap
 * pool get 80% of the sizes Glide would compute, and the disk cache lives in the app's internal
 * cache directory. Network loads of GlideUrl models are routed through an OkHttp-based loader
 * factory. Glide calls applyOptions while building its instance, then registerComponents.
 */
package com.galtavik.happy.support.glide.config;

import android.content.Context;

import com.galtavik.happy.MiApp;

import glide.okhttp.OkHttpLoaderFactory;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

import java.io.InputStream;

public class VideoChatGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // RGB_565 uses two bytes per pixel instead of four for ARGB_8888 and has no alpha channel;
        // as a preference, Glide may still decode with alpha when an image needs it.
        builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_RGB_565));
        InternalCacheDiskCacheFactory diskCacheFactory = new InternalCacheDiskCacheFactory(context);

        MemorySizeCalculator.Builder calculatorBuilder = new MemorySizeCalculator.Builder(MiApp.instance);
        MemorySizeCalculator calculator = calculatorBuilder.build();
        // Use 80% of the default memory cache and bitmap pool sizes
        int memoryCacheSize = (int) (calculator.getMemoryCacheSize() * 0.8f);
        // For example, a computed pool of 10,000,000 bytes becomes 8,000,000; the cast drops any
        // fraction.
        int bitmapPoolSize = (int) (calculator.getBitmapPoolSize() * 0.8f);

        builder.setBitmapPool(new LruBitmapPool(bitmapPoolSize));
        builder.setMemoryCache(new LruResourceCache(memoryCacheSize));
        builder.setDiskCache(diskCacheFactory);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // replace drops Glide's default loaders for this model and data type pair, so every
        // GlideUrl load goes through the OkHttp factory.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpLoaderFactory.Factory());
    }
}
