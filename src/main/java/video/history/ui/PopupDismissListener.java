/*
 * Re-enables the view the popup was anchored to whenever the popup is dismissed. This covers every
 * way the popup closes, not only one action.
 */
package video.history.ui;

import android.view.View;
import android.widget.PopupWindow;

import com.galtavik.happy.module.messages.videohistory.MiVideoHistoryFragment;

public class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final View anchorView;

    public PopupDismissListener(MiVideoHistoryFragment fragment, View anchorView) {
        this.anchorView = anchorView;
    }

    @Override
    public void onDismiss() {
        anchorView.setEnabled(true);
    }
}
