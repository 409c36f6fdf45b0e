/*
 * Handles the server's update response: it refreshes the cached update info, then either starts
 * the migrate dialog or, after version filters, posts an upgrade notification or starts the
 * upgrade dialog. A response with status 1 replaces the info cached under "self_update_info"; any
 * other response, or null, falls back to the cached copy. fromGcm forces the notification path and
 * changes the click type and the analytics event.
 */
package app.upgrade.dialog;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.util.Log;

import app.analytics.AnalyticsEvents;
import app.main.core.module.util.ChatHelper;
import app.config.AppConfig;
import app.util2.AppUtils;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.upgrade.MiNotificationOnClickReceiver;
import com.galtavik.happy.module.upgrade.MiUpgradeIntentService;
import com.galtavik.happy.module.upgrade.UpdateInfo;

import io.reactivex.functions.Consumer;
import org.json.JSONException;
import org.json.JSONObject;

public final class UpgradeResponseHandler implements Consumer {

    public final Context context;

    /**
     * True when the check came from a push message; it forces display type 2 and marks the
     * notification click with type 3 instead of 1.
     */
    public final boolean fromGcm;

    public UpgradeResponseHandler(Context context, boolean fromGcm) {
        this.context = context;
        this.fromGcm = fromGcm;
    }   // UpgradeResponseHandler()

    @Override
    public void accept(Object o) throws Exception {
        VCProto.UpdateResponse upgradeResponse = (VCProto.UpdateResponse) o;
        String message = "handleUpgrade response: " + upgradeResponse;
        // Cached copy from an earlier response, used when this response does not have status 1.
        UpdateInfo updateInfo = UpdateInfo.parse(AppConfig.getInstance()
                .prefs.getString("self_update_info", null));
        if (upgradeResponse != null && upgradeResponse.status == 1) {
            // A fresh object replaces the cached one, so fields this response lacks are not
            // carried over from the cache.
            updateInfo = new UpdateInfo();
            updateInfo.notifyUpdate = true;
            VCProto.SelfUpdate serverVersion = upgradeResponse.selfUpdate;
            if (serverVersion != null) {
                UpdateInfo.ServerInfo serverInfo = updateInfo.serverInfo;
                if (serverInfo == null) {
                    serverInfo = new UpdateInfo.ServerInfo();
                }
                serverInfo.versionName = serverVersion.versionName;
                serverInfo.versionCode = serverVersion.versionCode;
                serverInfo.title = serverVersion.title;
                serverInfo.description = serverVersion.description;
                serverInfo.downloadSize = serverVersion.downloadSize;
                serverInfo.downloadUrl = serverVersion.downloadURL;
                serverInfo.displayType = serverVersion.displayType;
                serverInfo.isForceUpgrade = serverVersion.ifForceUpgrade;
                updateInfo.serverInfo = serverInfo;
            }
            updateInfo.isMigrate = upgradeResponse.isMigrate;
            // Migration fields go into the same ServerInfo as the version fields, which is created
            // here when the response had no selfUpdate.
            VCProto.MigrateInfo migrateInfo = upgradeResponse.migrateInfo;
            if (migrateInfo != null) {
                UpdateInfo.ServerInfo serverInfo = updateInfo.serverInfo;
                if (serverInfo == null) {
                    serverInfo = new UpdateInfo.ServerInfo();
                }
                serverInfo.appName = migrateInfo.appName;
                serverInfo.scheme = migrateInfo.schemes;
                serverInfo.migrateDownUrl = migrateInfo.downloadURL;
                serverInfo.migrateDescription = migrateInfo.description;
                serverInfo.pkgName = migrateInfo.pkgName;
                updateInfo.serverInfo = serverInfo;
            }
            AppConfig config = AppConfig.getInstance();
            JSONObject json = new JSONObject();
            // A JSONException is only printed; whatever was put before it is still saved.
            try {
                if (updateInfo.serverInfo != null)
                    json.put("serverInfo", UpdateInfo.ServerInfo.toJson(updateInfo.serverInfo));
                json.put("notifyUpdate", updateInfo.notifyUpdate);
                json.put("downloadId", updateInfo.downloadId);
                json.put("downloadType", updateInfo.downloadType);
                json.put("jk_ismigrate", updateInfo.isMigrate);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            config.saveString("self_update_info", json.toString());
        }
        // Nothing happens without server info, for example after a response without status 1 when
        // nothing is cached.
        if (updateInfo == null || updateInfo.serverInfo == null) return;
        int defaultValue = MiUpgradeIntentService.DEFAULT_VALUE;
        // Migration takes precedence: with isMigrate set and a migrate description, no version
        // check, notification or upgrade dialog follows.
        if (updateInfo.isMigrate && updateInfo.serverInfo.migrateDescription != null) {
            MiUpgradeIntentService.startMigrateDialog(context,
                    updateInfo.serverInfo.migrateDescription,
                    updateInfo.serverInfo.migrateDownUrl,
                    updateInfo.serverInfo.scheme,
                    updateInfo.serverInfo.pkgName,
                    updateInfo.serverInfo.appName);
            return;
        }
        String checkMessage = "开始验证升级请求:" + "新版本为:" + updateInfo.serverInfo.versionCode +
                ",忽略版本为:" + ChatHelper.getNeverRemindVersions() +
                ",通知放弃版本为:" + ChatHelper.getNeverShowNotificationVersions() +
                " ,来自GCM?" + fromGcm;
        // Version codes of 36 or lower, and codes in the never-remind list, are skipped.
        if (updateInfo.serverInfo.versionCode <= 36
                || ChatHelper.getNeverRemindVersions().contains(updateInfo.serverInfo.versionCode)) {
            return;
        }
        // This override changes only the in-memory copy; the cache already saved keeps the
        // server's display type. Example: a cached type 0 checked from a push message becomes 2
        // and yields a notification instead of the dialog.
        if (fromGcm) updateInfo.serverInfo.displayType = 2;
        // Types 1 and 2 share the notification path, 0 starts the dialog, and any other value does
        // nothing.
        switch (updateInfo.serverInfo.displayType) {
            case 1:
            // Returns when the version is in ChatHelper's never-show-notification list; after
            // posting, addNeverShowVersion is called with the same version.
            case 2:
                //通知
                if (ChatHelper.getNeverShowNotificationVersions().contains(updateInfo.serverInfo.versionCode))
                    return;
                Log.w("UpgradeCheck", "通知升级请求被验证通过!" + "GCM?" + fromGcm);
                UpdateInfo.ServerInfo ts = updateInfo.serverInfo;
                String versionName = ts.versionName;
                int version = ts.versionCode;
                // Repeats the version floor for this path and also requires a version name for the
                // title.
                if (versionName == null || version <= 36) return;
                Context context = this.context;
                // Only notify when Google Play is installed
                try {
                    // getPackageInfo throws NameNotFoundException when the Play Store package is
                    // missing, which also returns without notifying.
                    if (context.getPackageManager().getPackageInfo("com.android.vending", 0) == null) {
                        return;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    return;
                }
                NotificationManager mgr = ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
                if (mgr == null) return;
                String ok = context.getResources().getString(R.string.ok);
                Intent realIntent = ChatHelper.createViewIntent(ts.downloadUrl);
                // The click is delivered to MiNotificationOnClickReceiver, with the real view
                // intent for the download URL carried as an extra.
                Intent intent = new Intent(context, MiNotificationOnClickReceiver.class);
                intent.putExtra("EXTRA_REAL_INTENT", realIntent);
                if (fromGcm) {
                    intent.putExtra("EXTRA_NOTIFICATION_TYPE", 3);
                } else {
                    intent.putExtra("EXTRA_NOTIFICATION_TYPE", 1);
                }
                // Posted on the "com.live.veegopro.chat" channel, which must exist on Android 8
                // and later for the notification to appear.
                androidx.core.app.NotificationCompat.Builder builder = new androidx.core.app.NotificationCompat.Builder(MiApp.instance.getApplicationContext(),
                        "com.live.veegopro.chat");
                builder.setSmallIcon(R.drawable.ic_small_notify);
                builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
                builder.setAutoCancel(true);
                String title = ok + " " + versionName + (fromGcm & false ? "(Gcm)" : "");
                builder.setContentTitle(title);
                String signatureHash = AppUtils.signatureHash;
                builder.setContentText(context.getString(R.string.upgrade_notification_sub_title,
                        context.getString(R.string.app_name)));
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces
                // its extras, so the newest intent is the one delivered.
                builder.setContentIntent(PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
                // The fixed id makes a new upgrade notification replace the previous one instead
                // of stacking.
                mgr.notify(2333, builder.build());
                if (fromGcm) {
                    AnalyticsEvents.logRawEvent("event_upgrade_gcm_notification_show");
                } else {
                    AnalyticsEvents.logRawEvent("event_upgrade_notification_show");
                }
                ChatHelper.addNeverShowVersion(version);
                break;
            case 0:
                Log.w("UpgradeCheck", "对话框升级请求被验证通过!");
                // Unlike the notification path, this does not check for the Play Store or record
                // the version; the dialog gets the description, version code, force flag and
                // download URL.
                Context ctx = this.context;
                UpdateInfo.ServerInfo serverInfo2 = updateInfo.serverInfo;
                MiUpgradeIntentService.startUpgradeDialog(ctx, serverInfo2.description,
                        serverInfo2.versionCode, serverInfo2.isForceUpgrade, serverInfo2.downloadUrl);
                break;
        }
    }   // accept()
}
