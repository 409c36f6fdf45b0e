/*
 * Turns a SourceSpec into a Single of Target, choosing a path by format. WEBP files are probed for
 * at least one frame and yield a FileImageTarget; SVGA files are parsed through CacheSubscriber
 * and yield a ViewTarget. Both paths do their file work on the io scheduler and deliver on the
 * main thread, and the Target's display later reports to the LoadCallback. Any other format
 * produces a Single that fails with IllegalArgumentException.
 */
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

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ImageLoader {

    public Context context;

    public ImageLoader(Context context) {
        // Only the application context is kept, so a loader built from an Activity does not hold
        // that Activity.
        this.context = context.getApplicationContext();
    }

    public Single<Target> load(SourceSpec source, LoadCallback callback) throws DecodeException {
        switch (source.format) {
            case WEBP:
                return loadWebp(source, callback);
            case SVGA:
                return loadSvga(source, callback);
            default:
                // Formats other than WEBP and SVGA fail lazily, when the Single is subscribed, not
                // when load is called.
                SingleOnSubscribe<Target> subscriber = emitter -> {
                    IllegalArgumentException throwable = new IllegalArgumentException();
                    emitter.onError(throwable);
                };
                return Single.create(subscriber);
        }
    }

    private Single<Target> loadSvga(SourceSpec source, LoadCallback callback) {
        File file = source.file;
        Context context = this.context;
        Single<AnimatedImage> sourceObservable;
        // A missing path or a directory does not fail the Single; it emits an AnimatedImage with
        // null drawable and info, and ViewTarget.display turns that into onError.
        if (!file.exists()) {
            AnimatedImage sourceNotExists = new AnimatedImage(null, null);
            sourceObservable = Single.just(sourceNotExists);
        } else if (!file.isFile()) {
            AnimatedImage notAFile = new AnimatedImage(null, null);
            sourceObservable = Single.just(notAFile);
        } else {
            CacheSubscriber cacheSubscriber = new CacheSubscriber(file, context);
            sourceObservable = Single.create(cacheSubscriber);
        }
        // Wraps the decoded image in a ViewTarget, then runs the work on the io scheduler and delivers
        // results on the main thread.
        return sourceObservable.map(new Function<AnimatedImage, Target>() {
            @Override
            public Target apply(AnimatedImage o) throws Exception {
                return new ViewTarget(o, callback);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private Single<Target> loadWebp(SourceSpec source, LoadCallback callback) {
        SingleOnSubscribe<Target> subscriber = emitter -> {
            boolean decodable = true;
            File file = source.file;
            // The file is decoded here only as a probe; FileImageTarget decodes it again when it
            // is displayed.
            if (file.exists() && file.isFile()) {
                FrameSequence frameSequence = null;
                FileInputStream fileInputStream = null;
                try {
                    fileInputStream = new FileInputStream(file);
                } catch (Exception ignore) {
                }
                // A throwing decode is swallowed and leaves frameSequence null, so count stays 0
                // and the file is rejected.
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
                // A frame count of zero or less, including when getFrameCount throws, marks the
                // file as not decodable.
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
                emitter.onSuccess(target);
            } else {
                IllegalArgumentException t = new IllegalArgumentException();
                emitter.onError(t);
            }
        };
        Single<Target> targetObservable = Single.create(subscriber);
        return targetObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Deferred display step: a Target is produced off the main thread and is then told which
     * ImageView to fill.
     */
    public interface Target {

        void display(ImageView view);

    }

}
