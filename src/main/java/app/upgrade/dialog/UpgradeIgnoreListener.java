/*
 * Ignore-button handler of the upgrade dialog: it finishes the host, adds the offered version code
 * to the stored never-remind set, also records it through ChatHelper, dismisses the dialog and
 * logs the choice.
 */
package app.upgrade.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import app.analytics.AnalyticsEvents;
import app.main.core.module.util.ChatHelper;
import app.config.AppConfig;

import com.galtavik.happy.module.upgrade.MiUpgradeDialogActivity;

import java.util.HashSet;
import java.util.Set;

public class UpgradeIgnoreListener implements DialogInterface.OnClickListener {

    public final MiUpgradeDialogActivity activity;
    public final UpgradeDialogHost host;

    public UpgradeIgnoreListener(MiUpgradeDialogActivity activity, UpgradeDialogHost host) {
        this.activity = activity;
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (host != null) {
            Activity activity = (MiUpgradeDialogActivity) host;
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
        int versionCode = activity.versionCode;
        Set<String> neverRemindVersions = AppConfig.getInstance().getStringSetConfig("versions_never_remind");
        // A null or empty stored set is replaced by a new HashSet; codes are stored as decimal
        // strings, so 42 becomes "42".
        if (neverRemindVersions == null || neverRemindVersions.isEmpty()) {
            neverRemindVersions = new HashSet<>();
        }
        neverRemindVersions.add("" + versionCode);
        // commit writes synchronously, so the set is saved before the dialog is dismissed.
        AppConfig.getInstance().prefs.edit()
                .putStringSet("versions_never_remind", neverRemindVersions)
                .commit();
        ChatHelper.getNeverRemindVersions();
        // The response handler makes the same call after posting an upgrade notification.
        ChatHelper.addNeverShowVersion(activity.versionCode);
        dialog.dismiss();
        AnalyticsEvents.logRawEvent("event_upgrade_dialog_ignore");
    }
}
