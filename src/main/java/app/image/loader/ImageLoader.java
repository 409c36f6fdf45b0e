package app.image.loader;

import android.content.Context;
import android.support.rastermill.FrameSequence;
import android.widget.ImageView;

import app.image.cache.CacheSubscriber;
import app.image.callback.LoadCallback;
import app.image.file.FileImageTarget;
import app.image.source.SourceSpec;
import app.image.util.AnimatedImage;
import app.image.view.ViewTarget;

import i.b.g0.e.f.g_2;
import i.b.w_2;
import i.b.z;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ImageLoader {

    public Context context;

    public ImageLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Only WEBP and SVGA are loaded; any other format, including null, fails the returned stream
     * with IllegalArgumentException instead of throwing DecodeException.
     */
    public w_2<Target> load(SourceSpec source, LoadCallback callback) throws DecodeException {
        switch (source.format) {
            case WEBP:
                return loadWebp(source, callback);
            case SVGA:
                return loadSvga(source, callback);
            default:
                z<Target> subscriber = emitter -> {
                    IllegalArgumentException throwable = new IllegalArgumentException();
                    ((i.b.g0.e.f.a.a_2) emitter).a(throwable);
                };
                return new i.b.g0.e.f.a<>(subscriber);
        }
    }

    private w_2<Target> loadSvga(SourceSpec source, LoadCallback callback) {
        File file = source.file;
        Context context = this.context;
        w_2<AnimatedImage> sourceObservable;
        // A missing path or a directory still emits an image with no drawable and no info, so the
        // failure surfaces only when ViewTarget.display calls onError.
        if (!file.exists()) {
            AnimatedImage sourceNotExists = new AnimatedImage(null, null);
            sourceObservable = new g_2<>(sourceNotExists);
        } else if (!file.isFile()) {
            AnimatedImage notAFile = new AnimatedImage(null, null);
            sourceObservable = new g_2<>(notAFile);
        } else {
            CacheSubscriber cacheSubscriber = new CacheSubscriber(file, context);
            sourceObservable = new i.b.g0.e.f.a<>(cacheSubscriber);
        }
        // Wraps the decoded image in a ViewTarget, then runs the work on the i.b.k0.a.c scheduler
        // and delivers results on the i.b.c0.a.a.a() scheduler.
        return sourceObservable.h(new i.b.f0.g_2() {
            @Override
            public Object apply(Object o) throws Exception {
                AnimatedImage animatedImage = (AnimatedImage) o;
                return new ViewTarget(animatedImage, callback);
            }
        }).n(i.b.k0.a.c).i(i.b.c0.a.a.a());
    }

    private w_2<Target> loadWebp(SourceSpec source, LoadCallback callback) {
        // This probe decodes the file once just to check that it has at least one frame;
        // FileImageTarget decodes it again when it is shown.
        z<Target> subscriber = emitter -> {
            boolean decodable = true;
            File file = source.file;
            if (file.exists() && file.isFile()) {
                FrameSequence frameSequence = null;
                FileInputStream fileInputStream = null;
                try {
                    fileInputStream = new FileInputStream(file);
                } catch (Exception ignore) {
                }
                // When opening the file failed, fileInputStream is null here and any exception
                // from decodeStream is swallowed, leaving count at 0.
                try {
                    frameSequence = FrameSequence.decodeStream(fileInputStream);
                } catch (Exception ignore) {
                }
                int count = 0;
                if (frameSequence != null) {
                    try {
                        count = frameSequence.getFrameCount();
                    } catch (Throwable ignore) {
                    }
                }
                // A sequence with zero frames counts as undecodable, just like a failed decode.
                if (count <= 0) {
                    decodable = false;
                }
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException ignore) {
                    }
                }
            } else {
                decodable = false;
            }
            if (decodable) {
                FileImageTarget target = new FileImageTarget(source.file, callback);
                ((i.b.g0.e.f.a.a_2) emitter).b(target);
            } else {
                IllegalArgumentException t = new IllegalArgumentException();
                ((i.b.g0.e.f.a.a_2) emitter).a(t);
            }
        };
        w_2<Target> targetObservable = new i.b.g0.e.f.a<>(subscriber);
        return targetObservable.n(i.b.k0.a.c).i(i.b.c0.a.a.a());
    }

    public interface Target {

        void display(ImageView view);

    }

}
