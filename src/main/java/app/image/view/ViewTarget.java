/*
 * Puts a parsed SVGA animation into an ImageView and hands it to the callback as the Player. When
 * the source has both a drawable and a video entity, the view gets the drawable and a detach
 * listener that stops the animation, then onReady follows; otherwise the callback only gets
 * onError.
 */
package app.image.view;

import android.view.View;
import android.widget.ImageView;

import app.image.callback.LoadCallback;
import app.image.loader.ImageLoader.Target;
import app.image.util.AnimatedImage;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.File;
import java.io.FileInputStream;

public class ViewTarget implements Target {

    public AnimatedImage source;
    public LoadCallback callback;

    public ViewTarget(AnimatedImage source, LoadCallback callback) {
        this.source = source;
        this.callback = callback;
    }

    @Override
    public void display(ImageView imageView) {
        // A null source or drawable fails the instanceof check and goes to the error path.
        SVGADrawable d = source == null ? null : source.drawable;
        if (d instanceof SVGADrawable) {
            SVGAVideoEntity videoItem = source.info;
            if (videoItem != null) {
                imageView.setImageDrawable(d);
                imageView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View view) {
                    }

                    @Override
                    public void onViewDetachedFromWindow(View view) {
                        // The listener removes itself on the first detach and stops playback,
                        // which also clears the drawable.
                        imageView.removeOnAttachStateChangeListener(this);
                        source.stop();
                    }
                });
                callback.onReady(source);
                return;
            }
        }
        // There is no file to fall back on, so this always ends in onError.
        try {
            new FileInputStream((File) null);
            new SVGAParser(null);
            throw null;
        } catch (Exception e) {
            callback.onError();
        }
    }

}
