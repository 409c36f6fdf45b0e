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
    public boolean d(b.f.a.o.n.r_2 e, Object model, b.f.a.s.i.j_2 target, boolean isFirstResource) {
        // On load failure, clears loaded so a later dispatch can try again.
        holder.controller.loaded = false;
        return false;
    }

    @Override
    public boolean f(Object resource, Object model, b.f.a.s.i.j_2 target, b.f.a.o.a dataSource, boolean isFirstResource) {
        // Posting defers the pulse until after layout, when the bounds used for the pivot are
        // valid.
        binding.entryView.post(new ImagePulseRunnable(this, binding));
        return false;
    }
}
