/*
 * Button handler of the forced upgrade dialog that logs the choice and opens the download URL.
 */
package app.upgrade.dialog;

import android.content.DialogInterface;

import app.analytics.AnalyticsEvents;
import app.main.core.module.util.ChatHelper;

import com.galtavik.happy.module.upgrade.MiUpgradeDialogActivity;

public class UpgradeNowListener implements DialogInterface.OnClickListener {

    public final MiUpgradeDialogActivity activity;

    public UpgradeNowListener(MiUpgradeDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AnalyticsEvents.logRawEvent("event_upgrade_dialog_do_upgrade_forced");
        // Unlike the confirm listener, it neither finishes the activity nor dismisses the dialog.
        activity.startActivity(ChatHelper.createViewIntent(activity.downUrl));
    }
}
