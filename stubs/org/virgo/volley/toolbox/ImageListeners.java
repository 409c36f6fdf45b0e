package org.virgo.volley.toolbox;

import android.widget.ImageView;

/** Stand-in for the ad SDK's Volley image listeners: a failed load shows the error image. */
public class ImageListeners {

    public interface ImageListener {
        void onError();
    }

    public static ImageListener forImageView(final ImageView view, int defaultImageResId, final int errorImageResId, int width, int height) {
        return new ImageListener() {
            @Override
            public void onError() {
                if (errorImageResId != 0) {
                    view.setImageResource(errorImageResId);
                }
            }
        };
    }
}
