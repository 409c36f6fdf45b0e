/*
 * Observes call-state changes for the match video fragment. Outside CONVERSATION it hides the face
 * tips and the ignore button. It then sets the static ActivityEntry display type and shows or
 * hides the main activity entry of the current entry manager.
 */
package app.match.overlay;

import android.view.View;

import app.activity.dialog.ActivityEntry;
import app.activity.config.ActivityEntryManager;
import app.activity.type.EntryType;
import app.camera.filter.CallState;

import com.galtavik.happy.module.match.MiMatchVideoFragment;

import java.util.Objects;

public final class MatchStateObserver implements androidx.lifecycle.Observer {
    public final MiMatchVideoFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        MiMatchVideoFragment miMatchVideoFragment = this.fragment;
        // The observed value is cast to CallState without a check.
        CallState callState = (CallState) obj;
        Objects.requireNonNull(miMatchVideoFragment);
        // Leaving, or never entering, CONVERSATION hides both tip texts and the ignore button, so
        // warnings do not linger.
        if (callState != CallState.CONVERSATION) {
            miMatchVideoFragment.robotState.fadeOut(miMatchVideoFragment.binding.timeText);
            miMatchVideoFragment.robotState.fadeOut(miMatchVideoFragment.binding.nameText);
            miMatchVideoFragment.binding.balanceText.setVisibility(View.GONE);
        }
        // In NORMAL the display type is set to 0 and the main entry is shown. Every other state
        // sets it to 8 and hides the entry.
        if (callState == CallState.NORMAL) {
            ActivityEntry.displayType = 0;
            // The shared entry manager may be unset; then only the display type changes.
            ActivityEntryManager activityEntryManager = ActivityEntry.currentManager;
            app.activity.config.ActivityEntry entry = null;
            if (activityEntryManager != null) {
                entry = activityEntryManager.getEntry(EntryType.ENTRY_TYPE_MAIN);
            }
            if (entry != null) {
                entry.show2();
                return;
            }
            return;
        }
        // This branch covers every state other than NORMAL, including CONVERSATION.
        ActivityEntry.displayType = 8;
        ActivityEntryManager activityEntryManager2 = ActivityEntry.currentManager;
        app.activity.config.ActivityEntry entry2 = null;
        if (activityEntryManager2 != null) {
            entry2 = activityEntryManager2.getEntry(EntryType.ENTRY_TYPE_MAIN);
        }
        if (entry2 != null) {
            entry2.hide();
        }
    }

    public MatchStateObserver(MiMatchVideoFragment miMatchVideoFragment) {
        this.fragment = miMatchVideoFragment;
    }
}
