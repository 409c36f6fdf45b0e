/*
 * Swaps the first-show card built by EntryLoadCallback for the regular entry icon when one of its
 * views is tapped. Both handled ids remove the card's root from the container and then ask the
 * controller to build the main entry in its place. Only the main_entry id also logs an "ingress"
 * click and opens the activity page with the dismiss listener attached.
 */
package app.activity.ui;

import android.view.View;
import android.view.ViewGroup;

import app.activity.contract.DismissListener;
import app.analytics.AnalyticsEvents;
import app.databinding.ClickableCardBinding;

import com.live.veegopro.chat.R;

public final class EntryClickListener2 implements View.OnClickListener {

    public final EntryLoadCallback entryCallback;
    public final ViewGroup container;
    public final ClickableCardBinding binding;
    public final ViewGroup parent;
    public final DismissListener entryData;

    public EntryClickListener2(EntryLoadCallback entryCallback, ViewGroup container, ClickableCardBinding binding2, ViewGroup parent, DismissListener entryData) {
        this.entryCallback = entryCallback;
        this.container = container;
        this.binding = binding2;
        this.parent = parent;
        this.entryData = entryData;
    }

    @Override
    public final void onClick(View v) {
        // Ids other than main_entry and close match no case, so the click does nothing.
        switch (v.getId()) {
            case R.id.main_entry:{
                AnalyticsEvents.logActivityEntranceClick("ingress");
                try {
                    // Any exception from the removal is ignored, so the controller still builds
                    // the main entry below.
                    container.removeView(binding.getRoot());
                } catch (Exception e) {
                }
                entryCallback.entryController.showMainEntry(parent, container, entryData);
                // showMainEntry has already called renderer.present with the page URL and
                // parameters; this then calls renderer.showPage with the same values plus the
                // dismiss listener.
                MainEntryController.showEntryPage(entryCallback.entryController, parent, entryData);
            }
            break;
            case R.id.close:{
                try {
                    container.removeView(binding.getRoot());
                } catch (Exception e) {
                }
                entryCallback.entryController.showMainEntry(parent, container, entryData);
            }
            break;
        }
    }
}
