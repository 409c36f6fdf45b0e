/*
 * Glide target that puts a loaded bitmap on the media helper's background image and fades that
 * image in unless the player is already ready. Nothing happens when the bitmap is null or
 * mediaHelper is not yet set.
 */
package app.videocall.ui;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import android.graphics.Bitmap;

import app.util2.ViewAnimations;

public class CoverBitmapTarget extends SimpleTarget<Bitmap> {
    public final AnchorVideoFragment holder;

    public CoverBitmapTarget(AnchorVideoFragment anchorVideoFragment) {
        this.holder = anchorVideoFragment;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        AnchorVideoFragment anchorVideoFragment = this.holder;
        if (bitmap != null && anchorVideoFragment.mediaHelper != null) {
            anchorVideoFragment.mediaHelper.bgImg.setImageBitmap(bitmap);
            // Fades the image in only while playerReady is false.
            if (!anchorVideoFragment.playerReady) {
                ViewAnimations.fadeVisibility(anchorVideoFragment.mediaHelper.bgImg, true);
            }
        }
    }
}
