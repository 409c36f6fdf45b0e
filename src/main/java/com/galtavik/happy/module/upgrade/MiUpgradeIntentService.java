package com.galtavik.happy.module.upgrade;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import app.upgrade.dialog.UpgradeErrorHandler;
import app.upgrade.dialog.UpgradeResponseHandler;

import com.galtavik.happy.module.api.ApiProvider;

/**
 * Asks the server for a newer version and hands the answer to UpgradeResponseHandler; also starts
 * the upgrade and migrate dialogs.
 */
public class MiUpgradeIntentService extends IntentService {
    /**
     * Assigned in a static block so reading it loads the class.
     */
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public MiUpgradeIntentService() {
        super("MiUpgradeIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Runs on the service's worker thread, so the request is waited for here.
        try {
            new UpgradeResponseHandler(this, false).accept(ApiProvider.requestUpdate().blockingFirst());
        } catch (Throwable throwable) {
            new UpgradeErrorHandler().accept(throwable);
        }
    }

    public static void startUpgradeDialog(Context context, String description, int versionCode,
                                          boolean isForceUpgrade, String downloadUrl) {
        Intent intent = new Intent(context, MiUpgradeDialogActivity.class);
        intent.putExtra("description", description);
        intent.putExtra("versionCode", versionCode);
        intent.putExtra("isForceUpgrade", isForceUpgrade);
        intent.putExtra("downloadUrl", downloadUrl);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startMigrateDialog(Context context, String description, String downloadUrl,
                                          String scheme, String pkgName, String appName) {
        Intent intent = new Intent(context, MiMigrateDialogActivity.class);
        intent.putExtra("description", description);
        intent.putExtra("downloadUrl", downloadUrl);
        intent.putExtra("scheme", scheme);
        intent.putExtra("pkgName", pkgName);
        intent.putExtra("appName", appName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
