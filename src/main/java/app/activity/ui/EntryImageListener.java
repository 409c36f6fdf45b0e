/*
 * Glide listener for the main entry image. A failed load clears the controller's loaded flag. A
 * successful one posts the pop-in animation onto the entry view, and that animation then starts
 * the breathing light.
 */
package app.activity.ui;

import app.databinding.ChatEntryBinding;

public class EntryImageListener implements com.bumptech.glide.request.RequestListener<android.graphics.drawable.Drawable> {

    public final MainEntryController holder;
    public final ChatEntryBinding binding;

    public EntryImageListener(MainEntryController mainEntryCallback, ChatEntryBinding binding) {
        holder = mainEntryCallback;
        this.binding = binding;
    }

    @Override
    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<android.graphics.drawable.Drawable> target, boolean isFirstResource) {
        holder.loaded = false;
        // Returning false lets Glide continue its normal failure handling on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(android.graphics.drawable.Drawable resource, Object model, com.bumptech.glide.request.target.Target<android.graphics.drawable.Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        binding.entryView.post(new ImagePulseRunnable(this, binding));
        // Returning false lets Glide still set the drawable on the target; the posted runnable
        // runs later from the view's message queue.
        return false;
    }
}
