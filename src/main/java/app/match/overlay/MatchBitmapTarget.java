/*
 * Glide target that puts a loaded bitmap into the match fragment's profile image view, and uses
 * the fragment's placeholder bitmap when the delivered resource is null.
 */
package app.match.overlay;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import com.galtavik.happy.module.match.MiMatchVideoFragment;

public class MatchBitmapTarget extends SimpleTarget {
    public final MiMatchVideoFragment fragment;

    public MatchBitmapTarget(MiMatchVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        // The cast requires the Glide request to deliver a Bitmap; any other type throws
        // ClassCastException.
        Bitmap temp = (Bitmap) resource;
        if (temp == null) {
            temp = fragment.getPlaceholderBitmap();
        }
        fragment.profileImageView.setImageBitmap(temp);
    }
}
