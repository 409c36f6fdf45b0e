package com.galtavik.happy.module.live;

import android.view.View;

import com.galtavik.happy.module.track.AnalyticsTracker;

/**
 * This handler serves the rejected dialog's OK button. It only logs the click under a fixed event
 * name and then closes the dialog, with no callback.
 */
public final class HotChatDialog$3 implements View.OnClickListener {
    final androidx.appcompat.app.AlertDialog dialog;
    final String firstValue;
    final String secondValue;

    public HotChatDialog$3(String str, String str2, androidx.appcompat.app.AlertDialog dialog) {
        this.firstValue = str;
        this.secondValue = str2;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AnalyticsTracker.logDialogClick("event_vip_chat_rejected_dialog_click_ok", this.firstValue, this.secondValue);
        this.dialog.dismiss();
    }
}
