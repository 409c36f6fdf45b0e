/*
 * Glide target that puts the loaded bitmap on the video player's cover, but only when the
 * presenter's video info has a non-empty URL. It fades the cover in unless the player is already
 * ready.
 */
package app.videocall.ui;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import android.graphics.Bitmap;
import android.text.TextUtils;

import app.databinding.VideoPlayerBinding;
import app.util2.ViewAnimations;

public class AvatarBitmapTarget extends SimpleTarget<Bitmap> {
    public final AnchorVideoFragment holder;

    public AvatarBitmapTarget(AnchorVideoFragment anchorVideoFragment) {
        this.holder = anchorVideoFragment;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        AnchorVideoFragment anchorVideoFragment = this.holder;
        if (bitmap != null && !TextUtils.isEmpty(anchorVideoFragment.presenter.videoInfo.videoUrl)) {
            ((VideoPlayerBinding) anchorVideoFragment.binding).cover.setImageBitmap(bitmap);
            // When playerReady is already true the bitmap is still set, but the cover's visibility
            // is left untouched.
            if (!anchorVideoFragment.playerReady) {
                ViewAnimations.fadeVisibility(((VideoPlayerBinding) anchorVideoFragment.binding).cover, true);
            }
        }
    }
}
