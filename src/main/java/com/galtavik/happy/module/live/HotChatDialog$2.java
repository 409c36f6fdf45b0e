package com.galtavik.happy.module.live;

import android.view.View;

import com.galtavik.happy.module.track.AnalyticsTracker;
import com.galtavik.happy.utility.ResponseCallback;

/**
 * This click handler logs the click, reports false to the callback if one was given, and then
 * dismisses the dialog.
 */
public final class HotChatDialog$2 implements View.OnClickListener {
    final String eventName;
    final String firstValue;
    final String secondValue;
    final ResponseCallback callback;
    final androidx.appcompat.app.AlertDialog dialog;

    public HotChatDialog$2(String str, String str2, String str3, ResponseCallback responseCallback, androidx.appcompat.app.AlertDialog dialog) {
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
            // false marks the declining choice, as opposed to true on the confirming button.
            this.callback.onResponse(Boolean.valueOf(false));
        }
        this.dialog.dismiss();
    }
}
