/*
 * Shows a confirmation dialog when the user skips the Facebook step, offering quit and retry. Quit
 * closes this dialog and the activity's Facebook migrate dialog and clears the migrating flag.
 * Retry closes this dialog and restarts Facebook sign-in with the channel set to facebook.
 */
package app.dialog;

import android.view.View;

import app.analytics.AnalyticsEvents;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.login.MiLoginActivity;

public class FacebookSkipClick implements View.OnClickListener {

    public final MiLoginActivity activity;

    public FacebookSkipClick(MiLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SkipDialogFragment dialog = SkipDialogFragment.newInstance(R.string.facebook_skip_desc, R.string.quit, R.string.retry);

        View.OnClickListener leftClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissAllowingStateLoss lets quit close both dialogs even after the activity
                // has saved its state; facebookMigrateDialog must be non-null here.
                dialog.dismissAllowingStateLoss();
                activity.facebookMigrateDialog.dismissAllowingStateLoss();
                // Clearing isMigrating ends the migration flow on quit.
                activity.isMigrating = false;
            }
        };
        final View.OnClickListener rightClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                activity.loginChannel = "facebook";
                activity.startSignIn();
                AnalyticsEvents.logRawEvent("event_accreditFb_fail_dialog_retry_click");
            }
        };

        dialog.leftClickListener = leftClick;
        dialog.rightClickListener = rightClick;
        dialog.show(activity.getSupportFragmentManager(), "SkipDialog");

        // The show event is logged each time the dialog is shown, after it has been handed to the
        // fragment manager.
        AnalyticsEvents.logRawEvent("event_accreditFb_fail_dialog_show");
    }
}
