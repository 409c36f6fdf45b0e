package glide.okhttp;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.LibraryGlideModule;

import java.io.InputStream;

/**
 * Registers the OkHttp-backed loader for GlideUrl models.
 */
public final class OkHttpGlideModule extends LibraryGlideModule {
    public OkHttpGlideModule() {
    }


    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Maps GlideUrl models to InputStream data through OkHttpLoaderFactory.
        registry.replace( GlideUrl.class, InputStream.class, new OkHttpLoaderFactory.Factory());

    }

}
