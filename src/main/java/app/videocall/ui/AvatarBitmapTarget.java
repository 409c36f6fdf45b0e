package app.videocall.ui;

import android.graphics.Bitmap;
import android.text.TextUtils;

import app.databinding.VideoPlayerBinding;
import app.util2.ViewAnimations;

public class AvatarBitmapTarget extends b.f.a.s.i.h_2 {
    public final AnchorVideoFragment holder;

    public AvatarBitmapTarget(AnchorVideoFragment anchorVideoFragment) {
        this.holder = anchorVideoFragment;
    }

    @Override
    public void b(Object obj, b.f.a.s.j.b_2 transition) {
        Bitmap bitmap = (Bitmap) obj;
        AnchorVideoFragment anchorVideoFragment = this.holder;
        if (bitmap != null && !TextUtils.isEmpty(anchorVideoFragment.presenter.avatar.url)) {
            ((VideoPlayerBinding) anchorVideoFragment.videoBinding).coverImage.setImageBitmap(bitmap);
            if (!anchorVideoFragment.started2) {
                ViewAnimations.fadeVisibility(((VideoPlayerBinding) anchorVideoFragment.videoBinding).coverImage, true);
            }
        }
    }
}
