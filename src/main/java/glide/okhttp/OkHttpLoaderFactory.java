package glide.okhttp;

import b.f.a.o.i_2;
import b.f.a.o.o.g_2;
import b.f.a.o.o.n_2;
import b.f.a.o.o.o_2;
import b.f.a.o.o.r_2;

import java.io.InputStream;

import p.h_2;
import p.z;

/**
 * Accepts every model, assuming the model is always a g_2, and builds one fetcher per load.
 */
public class OkHttpLoaderFactory implements n_2 {
    public final h_2.a callFactory;

    public OkHttpLoaderFactory(h_2.a callFactory) {
        this.callFactory = callFactory;
    }

    @Override
    public boolean a(Object model) {
        g_2 url = (g_2) model;
        return true;
    }

    @Override
    public n_2.a b(Object model, int width, int height, i_2 options) {
        g_2 url = (g_2) model;
        return new n_2.a<>( url, new OkHttpStreamFetcher(callFactory, url));
    }

    public static class Factory implements o_2<g_2, InputStream> {

        public static volatile h_2.a defaultCallFactory;

        public h_2.a callFactory;

        /**
         * Double-checked locking on the volatile field ensures only one client is ever created and
         * shared.
         */
        public Factory() {
            // One shared client is created lazily for all factories.
            if (defaultCallFactory == null) {
                synchronized (Factory.class) {
                    if (defaultCallFactory == null) {
                        defaultCallFactory = new z();
                    }
                }
            }
            h_2.a client = defaultCallFactory;
            callFactory = client;
        }

        @Override
        public n_2<g_2, InputStream> c(r_2 multiFactory) {
            return new OkHttpLoaderFactory(callFactory);
        }

        @Override
        public void a() {
            // ignored
        }
    }
}
