/*
 * RxJava consumer that asks the owning presenter to fade out an entry, using the entry and binding
 * captured when it was built.
 */
package app.activity.ui;

import androidx.databinding.ViewDataBinding;

import app.activity.contract.ActivityActionListener;

import io.reactivex.functions.Consumer;

public final class EntryLoadedConsumer implements Consumer {
    public final ChatEntryPresenter owner;
    public final ActivityActionListener entry;
    public final ViewDataBinding binding;

    public EntryLoadedConsumer(ChatEntryPresenter owner, ActivityActionListener entry, ViewDataBinding binding) {
        this.owner = owner;
        this.entry = entry;
        this.binding = binding;
    }

    @Override
    public final void accept(Object o) {
        ChatEntryPresenter owner = this.owner;
        ActivityActionListener entry = this.entry;
        ViewDataBinding binding = this.binding;
        // The emitted item is ignored, so only the constructor's entry and binding decide what
        // fades.
        owner.fadeOut(entry, binding);
    }
}
