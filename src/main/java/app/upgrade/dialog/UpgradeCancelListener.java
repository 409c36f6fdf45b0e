/*
 * Cancel listener for the upgrade dialog that finishes the host activity without a transition
 * animation and logs the cancel event.
 */
package app.upgrade.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import app.analytics.AnalyticsEvents;

import com.galtavik.happy.module.upgrade.MiUpgradeDialogActivity;

public class UpgradeCancelListener implements DialogInterface.OnCancelListener {

    public final UpgradeDialogHost host;

    public UpgradeCancelListener(MiUpgradeDialogActivity activity, UpgradeDialogHost host) {
        this.host = host;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (host != null) {
            // host must be a MiUpgradeDialogActivity or this cast throws; the event below is
            // logged even when host is null.
            Activity activity = (MiUpgradeDialogActivity) host;
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
        AnalyticsEvents.logRawEvent("event_upgrade_dialog_cancel");
    }
}
