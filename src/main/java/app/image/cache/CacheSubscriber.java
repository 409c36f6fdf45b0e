/*
 * Turns an animation file into a single AnimatedImage for an RxJava Single: subscribe opens the
 * file, keys it by the MD5 of its contents, and hands the stream to SVGAParser, whose callback
 * completes the Single. A parser failure and any exception thrown during setup both end in a bare
 * IllegalArgumentException, so the original cause is not passed on.
 */
package app.image.cache;

import android.content.Context;

import app.image.util.AnimatedImage;
import app.image.util.Md5Util;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.io.File;
import java.io.FileInputStream;

public final class CacheSubscriber implements SingleOnSubscribe<AnimatedImage> {

    public final File file;
    public final Context context;

    public CacheSubscriber(File file, Context context) {
        this.file = file;
        this.context = context;
    }

    @Override
    public void subscribe(final SingleEmitter<AnimatedImage> subscriber) {
        try {
            FileInputStream inputStream = new FileInputStream(file);
            SVGAParser parser = new SVGAParser(context);
            // Md5Util reads the file a second time through its own stream; if hashing fails it
            // returns null, and that null is passed on as the key.
            String cacheKey = Md5Util.md5(file);
            SVGAParser.ParseCompletion callback = new SVGAParser.ParseCompletion() {
                @Override
                public void onError() {
                    IllegalArgumentException throwable = new IllegalArgumentException();
                    subscriber.onError(throwable);
                }

                @Override
                public void onComplete(SVGAVideoEntity info) {
                    // A fresh SVGADynamicEntity carries no dynamic overrides, so the drawable
                    // shows the animation as parsed.
                    SVGADrawable drawable = new SVGADrawable(info, new SVGADynamicEntity());
                    AnimatedImage animatedImage = new AnimatedImage(drawable, info);
                    subscriber.onSuccess(animatedImage);
                }
            };
            parser.parse(inputStream, cacheKey, callback, true);
        } catch (Exception e) {
            IllegalArgumentException throwable = new IllegalArgumentException();
            subscriber.onError(throwable);
        }
    }

}
