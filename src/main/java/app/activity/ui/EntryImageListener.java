package app.activity.ui;

import app.databinding.ChatEntryBinding;

/**
 * Glide-style request listener; both callbacks return false so the library still sets the image or
 * error drawable itself.
 */
public class EntryImageListener implements b.f.a.s.e_2 {

    public final MainEntryPresenter.MainEntryCallback holder;
    public final ChatEntryBinding binding;

    public EntryImageListener(MainEntryPresenter.MainEntryCallback mainEntryCallback, ChatEntryBinding binding) {
        holder = mainEntryCallback;
        this.binding = binding;
    }

    @Override
    public boolean d(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
        // On load failure, clears loaded so a later dispatch can try again.
        holder.controller.loaded = false;
        return false;
    }

    @Override
    public boolean f(Object resource, Object model, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        // Posting defers the pulse until after layout, when the bounds used for the pivot are
        // valid.
        binding.entryView.post(new ImagePulseRunnable(this, binding));
        return false;
    }
}
