/*
 * OK button handler for the VIP-chat-rejected dialog that logs the click with its event name and
 * source tag, then dismisses the dialog.
 */
package app.camera.filter;

import android.view.View;

import com.galtavik.happy.module.track.AnalyticsTracker;
import androidx.appcompat.app.AlertDialog;

public final class VipRejectedOkListener implements View.OnClickListener {
    public final String eventName;
    public final String sourceTag;
    public final AlertDialog dialog;

    public VipRejectedOkListener(String eventName, String sourceTag, AlertDialog dialog) {
        this.eventName = eventName;
        this.sourceTag = sourceTag;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The fixed event key identifies this OK click; eventName and sourceTag are passed through
        // as given.
        AnalyticsTracker.logDialogClick(
            "event_vip_chat_rejected_dialog_click_ok",
            eventName,
            sourceTag
        );
        dialog.dismiss();
    }
}
