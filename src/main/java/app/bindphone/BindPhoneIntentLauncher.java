/*
 * Wraps a prepared intent as a deferred launch from the bind-phone activity. When run, it starts
 * the intent for a result, which returns to that activity under request code 2.
 */
package app.bindphone;

import android.content.Intent;

import com.galtavik.happy.module.login.accountkit.AbstractBindPhoneActivity;

public final class BindPhoneIntentLauncher implements AbstractBindPhoneActivity.LaunchAction {
    public final AbstractBindPhoneActivity activity;
    public final Intent intent;

    public BindPhoneIntentLauncher(AbstractBindPhoneActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void launchForResult() {
        activity.startActivityForResult(intent, 2);
    }
}
