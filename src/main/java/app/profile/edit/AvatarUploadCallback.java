/*
 * Handles the end of an avatar upload. Both outcomes log the edit-profile result event and dismiss
 * the fragment's loading state. Failure shows a short upload-failed toast, and success hands the
 * returned token to saveProfileField together with the value 1.
 */
package app.profile.edit;

import app.chat.model3.SendResult;

import android.widget.Toast;

import app.analytics.AnalyticsEvents;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.api.ApiCallback;

public class AvatarUploadCallback implements ApiCallback<SendResult> {
    public final UserEditFragment fragment;

    public AvatarUploadCallback(UserEditFragment f) {
        this.fragment = f;
    }

    @Override
    public void onFail(String errMsg) {
        AnalyticsEvents.logResultEvent("event_edit_profile", false);
        fragment.dismissLoading();
        Toast.makeText(fragment.getActivity(), R.string.upload_fail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(SendResult uploadResult) {
        AnalyticsEvents.logResultEvent("event_edit_profile", true);
        fragment.dismissLoading();
        String token = uploadResult.token;
        fragment.saveProfileField(token, 1);
    }
}
