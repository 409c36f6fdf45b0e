/*
 * Handles clicks on the floating main entry. A click on the view with id main_entry logs an
 * entrance-click event tagged suspend, then opens the entry page through the controller with this
 * listener's container and dismiss listener.
 */
package app.activity.ui;

import android.view.View;
import android.view.ViewGroup;

import app.activity.contract.DismissListener;
import app.analytics.AnalyticsEvents;

import com.live.veegopro.chat.R;

public final class EntryClickListener implements View.OnClickListener {
    public final MainEntryController holder;
    public final ViewGroup container;
    public final DismissListener entry;

    public EntryClickListener(MainEntryController callback, ViewGroup container, DismissListener entry) {
        this.holder = callback;
        this.container = container;
        this.entry = entry;
    }

    @Override
    public final void onClick(View v) {
        MainEntryController holder = this.holder;
        ViewGroup container = this.container;
        DismissListener entry = this.entry;
        // Clicks from any other view id are ignored.
        if (v.getId() == R.id.main_entry) {
            AnalyticsEvents.logActivityEntranceClick("suspend");
            MainEntryController.showEntryPage(holder, container, entry);
        }
    }
}
