/*
 * Callback for saving the registration profile. On success it converts the activity's user into a
 * UserProfile, stores it in SessionManager, logs the save and opens the home screen. On failure it
 * shows a save-failed toast. Both paths dismiss progress and log the submission outcome with the
 * chosen gender.
 */
package app.register;

import android.widget.Toast;

import app.analytics.AnalyticsEvents;
import app.billing.gems.SessionManager;

import com.live.veegopro.chat.R;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.module.register.RegisterActivity;

public class ProfileSaveCallback implements ApiCallback {
    public final RegisterActivity activity;

    public ProfileSaveCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.dismissProgress();
        UserProfile userProfile = UserProfile.convert(activity.user);
        SessionManager.getInstance().updateUserProfile(userProfile);
        // Logging errors are caught here so they cannot stop navigation to the home screen.
        try {
            AnalyticsEvents.logEditInformationSave(userProfile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HomeActivity.start2(activity);
        AnalyticsEvents.logPersonalInfoSubmission(true, activity.binding.mGender, "");
    }

    @Override
    public void onFail(String msg) {
        activity.dismissProgress();
        AnalyticsEvents.logEditInformationFailure(msg);
        Toast.makeText(activity, R.string.save_fail, Toast.LENGTH_SHORT).show();
        AnalyticsEvents.logPersonalInfoSubmission(false, activity.binding.mGender, msg);
    }
}
