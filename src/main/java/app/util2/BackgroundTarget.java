/*
 * A Glide target that shows the loaded drawable as the wrapped view's background, and puts the
 * placeholder back when the request is cleared.
 */
package app.util2;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide target that shows the loaded image as the view's background.
 */
public final class BackgroundTarget extends CustomTarget<Drawable> {
    public final View view;

    public BackgroundTarget(View view) {
        this.view = view;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        this.view.setBackground(resource);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        // Glide may recycle the old drawable after a clear, so the view must drop it; a null
        // placeholder leaves no background.
        this.view.setBackground(placeholder);
    }
}
