package app.activity.ui;

import android.view.View;
import android.view.ViewGroup;

import app.activity.contract.DismissListener;
import app.analytics.EventTracker;

import com.live.veegopro.chat.R;

/**
 * Handles clicks on the main entry, logging the "suspend" event before delegating.
 */
public final class EntryClickListener implements View.OnClickListener {
    public final MainEntryPresenter.MainEntryCallback holder;
    public final ViewGroup container;
    public final DismissListener entry;

    public EntryClickListener(MainEntryPresenter.MainEntryCallback callback, ViewGroup container, DismissListener entry) {
        this.holder = callback;
        this.container = container;
        this.entry = entry;
    }

    @Override
    public final void onClick(View v) {
        MainEntryPresenter.MainEntryCallback holder = this.holder;
        ViewGroup container = this.container;
        DismissListener entry = this.entry;
        // Ignores clicks from any other view this listener is attached to.
        if (v.getId() == R.id.main_entry) {
            EventTracker.logEvent("suspend");
            MainEntryPresenter.onEntryClick(holder.controller, container, entry);
        }
    }
}
