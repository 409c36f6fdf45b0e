package app.image.cache;

import android.content.Context;

import app.image.util.AnimatedImage;
import app.image.util.Md5Util;

import b.k.a.c;
import b.k.a.d_2;
import b.k.a.f_2;
import b.k.a.j_2;

import i.b.x;
import i.b.z;

import java.io.File;
import java.io.FileInputStream;

/**
 * Parses the file and emits a single AnimatedImage, or an IllegalArgumentException on any failure.
 */
public final class CacheSubscriber implements z<AnimatedImage> {

    public final File file;
    public final Context context;

    public CacheSubscriber(File file, Context context) {
        this.file = file;
        this.context = context;
    }

    @Override
    public void subscribe(final x<AnimatedImage> subscriber) {
        try {
            FileInputStream inputStream = new FileInputStream(file);
            f_2 parser = new f_2(context);
            // The cache key is the hex MD5 of the file contents, so identical files share a key;
            // it is null if hashing fails.
            String cacheKey = Md5Util.md5(file);
            f_2.b_2 callback = new f_2.b_2() {
                @Override
                public void a() {
                    IllegalArgumentException throwable = new IllegalArgumentException();
                    ((i.b.g0.e.f.a.a_2) subscriber).a(throwable);
                }

                @Override
                public void b(j_2 info) {
                    c drawable = new c(info, new d_2());
                    AnimatedImage animatedImage = new AnimatedImage(drawable, info);
                    ((i.b.g0.e.f.a.a_2) subscriber).b(animatedImage);
                }
            };
            parser.g(inputStream, cacheKey, callback, true);
        } catch (Exception e) {
            IllegalArgumentException throwable = new IllegalArgumentException();
            ((i.b.g0.e.f.a.a_2) subscriber).a(throwable);
        }
    }

}
