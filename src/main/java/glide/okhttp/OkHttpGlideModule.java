package glide.okhttp;

import android.content.Context;

import b.f.a.i_2;
import b.f.a.o.o.g_2;

import java.io.InputStream;

/**
 * Registers the OkHttp-backed loader for g_2 models.
 */
public final class OkHttpGlideModule extends b.f.a.q.d_2 {
    public OkHttpGlideModule() {
    }


    @Override
    public void b(Context context, b.f.a.e_2 glide, i_2 registry) {
        // Maps g_2 models to InputStream data through OkHttpLoaderFactory.
        registry.i( g_2.class, InputStream.class, new OkHttpLoaderFactory.Factory());

    }

}
