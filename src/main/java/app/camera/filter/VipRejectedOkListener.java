package app.camera.filter;

import android.view.View;

import app.analytics.AnalyticsEvents;
import e.b.k.g_2;

public final class VipRejectedOkListener implements View.OnClickListener {
    public final String eventName;
    public final String sourceTag;
    public final g_2 dialog;

    public VipRejectedOkListener(String eventName, String sourceTag, g_2 dialog) {
        this.eventName = eventName;
        this.sourceTag = sourceTag;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Logs the click with the event name and source tag, then dismisses the dialog.
        AnalyticsEvents.logEvent(
            "event_vip_chat_rejected_dialog_click_ok",
            eventName,
            sourceTag
        );
        dialog.dismiss();
    }
}
