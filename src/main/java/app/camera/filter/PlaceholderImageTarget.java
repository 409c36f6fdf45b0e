/*
 * Glide target that shows a loaded bitmap in an image view with a fade-in. When the load yields no
 * bitmap, it falls back to a bundled placeholder drawable. The context is used only to reach
 * resources for that placeholder.
 */
package app.camera.filter;

import app.main.core.module.util.ChatHelper;
import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.live.veegopro.chat.R;

public final class PlaceholderImageTarget extends SimpleTarget {

    @Override
    public void onResourceReady(Object resource, Transition animation) {
        Bitmap bitmap = (Bitmap) resource;
        Bitmap placeHolder = null;
        // The placeholder is decoded only when the result is null. With a real bitmap it stays
        // null, and both values are passed to showImageFadeIn.
        if (bitmap == null) {
            placeHolder = BitmapFactory.decodeResource(context.getResources(), R.drawable.bg_place_holder);

        }
        ChatHelper.showImageFadeIn(imageView, placeHolder, bitmap);
    }

    public PlaceholderImageTarget(Context context1, ImageView imageview) {
        context = context1;
        imageView = imageview;
    }

    public final Context context;
    public final ImageView imageView;
}
