/*
 * Handler that, on message code 1, reads the stored self-update JSON from preferences and may open
 * a migration dialog or an upgrade dialog. A migration with a description takes priority and ends
 * the handling. Otherwise the upgrade dialog appears only for forced upgrades.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.config.AppConfig;

import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.upgrade.MiUpgradeIntentService;
import com.galtavik.happy.module.upgrade.UpdateInfo;

public class UpdateMessageHandler extends Handler {
    public UpdateMessageHandler(final MiApp application, final Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(final Message msg) {
        // Any other message code is ignored.
        if (msg.what != 1) {
            return;
        }

        final String updateJson = AppConfig.getInstance().prefs.getString("self_update_info", (String)null);
        final UpdateInfo info = UpdateInfo.parse(updateJson);
        // A null parse result, or info without server details, shows no dialog.
        if (info == null || info.serverInfo == null) {
            return;
        }

        final UpdateInfo.ServerInfo si = info.serverInfo;
        // A migration flagged without a description falls through to the upgrade check instead.
        if (info.isMigrate && si.migrateDescription != null) {
            MiUpgradeIntentService.startMigrateDialog(MiApp.instance, si.migrateDescription,
                    si.migrateDownUrl, si.scheme, si.pkgName, si.appName);
            return;
        }

        // Optional upgrades never show a dialog here; a forced upgrade also needs a version code
        // above 36, so 37 shows the dialog and 36 does not.
        if (si.isForceUpgrade && si.versionCode > 36) {
            MiUpgradeIntentService.startUpgradeDialog(MiApp.instance, si.description,
                    si.versionCode, si.isForceUpgrade, si.downloadUrl);
        }
    }
}
