/*
 * Click handler that opens the migration target app and passes clipboard text, decoded from
 * Base64, as the "migrateJson" extra. The target comes from the activity's scheme URI when one is
 * set, otherwise from the launch intent of its package name.
 */
package app.upgrade.dialog;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import app.analytics.AnalyticsEvents;

import com.galtavik.happy.module.upgrade.MiMigrateDialogActivity;

import java.util.Objects;

public final class MigrateRemoveListener implements View.OnClickListener {

    public final MiMigrateDialogActivity activity;

    public MigrateRemoveListener(MiMigrateDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MiMigrateDialogActivity activity = this.activity;
        Objects.requireNonNull(activity);
        AnalyticsEvents.logRawEvent("event_upgrade_force_dialog_remove_click");
        try {
            Intent intent;
            // With no scheme, getLaunchIntentForPackage can return null; putExtra below then
            // throws into the outer catch, and nothing is started.
            if (TextUtils.isEmpty(activity.scheme)) {
                intent = activity.getPackageManager().getLaunchIntentForPackage(activity.pkgName);
            } else {
                intent = Intent.parseUri(activity.scheme, 0);
                // Clearing the selector and the URI grant flags stops a parsed URI from
                // redirecting resolution or handing this app's URI permissions to the launched
                // activity.
                intent.setSelector(null);
                intent.removeFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
                // A component in another package is dropped and the intent is pinned to pkgName;
                // without a package, only activities declared browsable can match.
                if (!TextUtils.isEmpty(activity.pkgName)) {
                    if (intent.getComponent() != null
                            && !activity.pkgName.equals(intent.getComponent().getPackageName())) {
                        intent.setComponent(null);
                    }
                    intent.setPackage(activity.pkgName);
                } else {
                    intent.setComponent(null);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                }
            }
            ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            String json = null;
            if (clipboardManager.hasPrimaryClip()) {
                // Only the first clip item is read; a null text throws here and is swallowed by
                // the outer catch, while invalid Base64 just leaves json null.
                String base64 = clipboardManager.getPrimaryClip().getItemAt(0).getText()
                        .toString();
                try {
                    json = new String(Base64.decode(base64.getBytes("UTF-8"), Base64.DEFAULT));
                } catch (Exception e) {
                }
            }
            intent.putExtra("migrateJson", json);
            // Starts only when some activity resolves the intent; every other failure is silently
            // ignored.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
            }
        } catch (Exception e2) {
        }
    }
}
