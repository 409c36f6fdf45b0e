/*
 * Close-button listener for a PriceChangeTipDialog: each click logs the raw analytics event for
 * the close, then calls the host's dismissDialog.
 */
package app.module.dialog;

import android.view.View;

import app.analytics.AnalyticsEvents;

public class GoddessCloseClickListener implements View.OnClickListener {
    public final PriceChangeTipDialog host;

    public GoddessCloseClickListener(PriceChangeTipDialog priceChangeTipDialog) {
        host = priceChangeTipDialog;
    }

    @Override
    public void onClick(View view) {
        AnalyticsEvents.logRawEvent("event_goddess_home_friend_price_close_click");
        host.dismissDialog();
    }
}
