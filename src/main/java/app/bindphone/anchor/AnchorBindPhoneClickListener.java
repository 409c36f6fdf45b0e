/*
 * Click handler for the anchor bind-phone screen. It records a binding click under the activity's
 * source before passing the clicked view on to the activity's phone login, so the click is logged
 * before login starts.
 */
package app.bindphone.anchor;

import android.view.View;

import app.analytics.AnalyticsEvents;

import com.galtavik.happy.module.login.accountkit.anchor.AnchorBindPhoneActivity;

public final class AnchorBindPhoneClickListener implements View.OnClickListener {
    public final AnchorBindPhoneActivity activity;

    public AnchorBindPhoneClickListener(AnchorBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AnchorBindPhoneActivity activity = this.activity;
        AnalyticsEvents.logClickBinding(activity.source);
        activity.onLoginPhone(v);
    }
}
