/*
 * Glide target that fades a loaded bitmap into an ImageView, falls back to a shared placeholder
 * when the load gives null, and then stops the fragment's ripple.
 */
package app.match.video.face;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import app.main.core.module.util.ChatHelper;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.match.MiMatchVideoFragment;

/**
 * 目标加载器
 */
public class BitmapLoadTarget extends SimpleTarget {
    public final FaceState state;
    public final ImageView imageView;
    public final MiMatchVideoFragment fragment;

    public BitmapLoadTarget(FaceState state, ImageView imageView, MiMatchVideoFragment fragment) {
        this.state = state;
        this.imageView = imageView;
        this.fragment = fragment;
    }

    @Override
    public void onResourceReady(Object resource, Transition animation) {
        Bitmap loaded = (Bitmap) resource;
        Bitmap bitmap = loaded;
        if (bitmap == null) {
            // The placeholder is cached on FaceState and decoded again only after being recycled.
            // inSampleSize 2 halves each side, and RGB_565 uses two bytes per pixel.
            if (state.placeholder == null || state.placeholder.isRecycled()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 2;
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                state.placeholder = BitmapFactory.decodeResource(MiApp.instance.getResources(),
                        R.drawable.bg_place_holder, options);

            }

            bitmap = state.placeholder;
        }

        // The original result, which may be null, is passed along with the bitmap actually shown.
        ChatHelper.showImageFadeIn(imageView, bitmap, loaded);
        // With a null fragment only the image is updated.
        if (fragment != null) {
            fragment.stopRipple();

        }

    }
}
