/*
 * Re-enables the given view when the popup this listener is registered on is dismissed; only the
 * view is kept, not the fragment.
 */
package app.videohistory.anchor;

import android.view.View;
import android.widget.PopupWindow;

import com.galtavik.happy.module.messages.videohistory.anchor.MiAnchorVideoHistoryFragment;

public class DismissEnablerListener implements PopupWindow.OnDismissListener {

    public final View view;

    public DismissEnablerListener(MiAnchorVideoHistoryFragment miAnchorVideoHistoryFragment, View view) {
        this.view = view;
    }

    @Override
    public void onDismiss() {
        this.view.setEnabled(true);
    }
}
