/*
 * Positive-button handler of the non-forced upgrade dialog: it finishes the host without
 * animation, opens the download URL in a view intent, dismisses the dialog and logs the choice.
 */
package app.upgrade.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import app.analytics.AnalyticsEvents;
import app.main.core.module.util.ChatHelper;

import com.galtavik.happy.module.upgrade.MiUpgradeDialogActivity;

public class UpgradeConfirmListener implements DialogInterface.OnClickListener {

    public final MiUpgradeDialogActivity activity;
    public final UpgradeDialogHost host;

    public UpgradeConfirmListener(MiUpgradeDialogActivity activity, UpgradeDialogHost host) {
        this.activity = activity;
        this.host = host;
    }   //UpgradeConfirmListener()

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (host != null) {
            Activity activity = (MiUpgradeDialogActivity) host;
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
        // Uses the activity field, not host, so the URL opens even when host is null; finish only
        // requests closing, so startActivity still runs afterwards.
        activity.startActivity(ChatHelper.createViewIntent(activity.downUrl));
        dialog.dismiss();
        AnalyticsEvents.logRawEvent("event_upgrade_dialog_do_upgrade_unforced");
    }
}
