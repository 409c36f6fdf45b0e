package com.galtavik.happy.module.billing;

import android.support.rastermill.FrameSequence;
import android.support.rastermill.FrameSequenceDrawable;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * Plays an animated WebP from the app's assets on an image view, such as the firework over a won
 * prize. A missing or unreadable asset leaves the view as it is.
 */
public class FireworkAnimator {

    /** File name under assets; must be set before start. */
    public String assetName;
    public FrameSequenceDrawable drawable;

    public void start(ImageView imageView) {
        stop();
        try (InputStream stream = imageView.getContext().getAssets().open(assetName)) {
            FrameSequence sequence = FrameSequence.decodeStream(stream);
            if (sequence == null) {
                return;
            }
            drawable = new FrameSequenceDrawable(sequence);
            imageView.setImageDrawable(drawable);
            drawable.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        if (drawable != null) {
            drawable.stop();
            drawable = null;
        }
    }
}
