/*
 * Callback for the avatar upload during registration. On success it stores the returned token as
 * the activity's avatarUrl and hides the upload icon and the progress bar. On failure it shows a
 * toast and hides only the progress bar, leaving the icon visible. Both paths log an edit-profile
 * result event and dismiss the progress dialog.
 */
package app.register;

import android.view.View;
import android.widget.Toast;

import app.analytics.AnalyticsEvents;
import app.chat.model3.SendResult;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.register.RegisterActivity;

public class AvatarUploadCallback implements ApiCallback {
    public final RegisterActivity activity;
    public final String avatarUrl;

    public AvatarUploadCallback(RegisterActivity activity, String url) {
        this.activity = activity;
        this.avatarUrl = url;
    }

    @Override
    public void onSuccess(Object result) {
        SendResult sendResult = (SendResult) result;
        AnalyticsEvents.logResultEvent("event_edit_profile", true);
        activity.dismissProgress();

        activity.avatarUrl = sendResult.token;

        // The layout's phone variable gets the URL this callback was created with, not the token
        // that was returned.
        activity.binding.setPhone(avatarUrl);
        activity.binding.iconView.setVisibility(View.GONE);
        activity.binding.progress.setVisibility(View.GONE);
    }
    @Override
    public void onFail(String msg) {
        AnalyticsEvents.logResultEvent("event_edit_profile", false);
        activity.dismissProgress();
        Toast.makeText(activity, R.string.upload_fail, Toast.LENGTH_SHORT).show();
        activity.binding.progress.setVisibility(View.GONE);
    }
}
