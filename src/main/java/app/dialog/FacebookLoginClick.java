/*
 * Starts Facebook sign-in from a click: it sets the activity's login channel to facebook, starts
 * sign-in and logs the dialog's sign-in click event.
 */
package app.dialog;

import android.view.View;

import app.analytics.AnalyticsEvents;

import com.galtavik.happy.module.login.MiLoginActivity;

public class FacebookLoginClick implements View.OnClickListener {

    public final MiLoginActivity activity;

    public FacebookLoginClick(MiLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loginChannel = "facebook";
        activity.startSignIn();
        AnalyticsEvents.logRawEvent("event_accreditFb_dialog_signin_click");
    }
}
