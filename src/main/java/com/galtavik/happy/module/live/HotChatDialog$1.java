package com.galtavik.happy.module.live;

import android.view.View;

import com.galtavik.happy.module.track.AnalyticsTracker;
import com.galtavik.happy.utility.ResponseCallback;

/**
 * This click handler logs the click, reports true to the callback if one was given, and then
 * dismisses the dialog.
 */
public final class HotChatDialog$1 implements View.OnClickListener {
    final String eventName;
    final String firstValue;
    final String secondValue;
    final ResponseCallback callback;
    final androidx.appcompat.app.AlertDialog dialog;

    public HotChatDialog$1(String str, String str2, String str3, ResponseCallback responseCallback, androidx.appcompat.app.AlertDialog dialog) {
        this.eventName = str;
        this.firstValue = str2;
        this.secondValue = str3;
        this.callback = responseCallback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AnalyticsTracker.logDialogClick(this.eventName, this.firstValue, this.secondValue);
        if (this.callback != null) {
            // true marks the confirming choice; the other button reports false.
            this.callback.onResponse(Boolean.valueOf(true));
        }
        this.dialog.dismiss();
    }
}
