/*
 * Reacts to Glide loading the first-show card image. A failure clears the controller's loaded
 * flag, which turns hide and show2 into no-ops. Success posts a ScalePulseRunnable onto the image
 * view.
 */
package app.activity.ui;

import app.databinding.ClickableCardBinding;

public class EntryImageListener2 implements com.bumptech.glide.request.RequestListener<android.graphics.drawable.Drawable> {
    public final ClickableCardBinding binding;
    public final EntryLoadCallback owner;

    public EntryImageListener2(EntryLoadCallback owner, ClickableCardBinding binding2) {
        this.owner = owner;
        this.binding = binding2;
    }

    @Override
    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException error, Object model, com.bumptech.glide.request.target.Target<android.graphics.drawable.Drawable> target, boolean isFirstResource) {
        owner.entryController.loaded = false;
        // Returning false in either callback lets Glide go on to update the target as it normally
        // would.
        return false;
    }

    @Override
    public boolean onResourceReady(android.graphics.drawable.Drawable resource, Object model, com.bumptech.glide.request.target.Target<android.graphics.drawable.Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        binding.imageView.post(new ScalePulseRunnable(binding));
        return false;
    }
}
