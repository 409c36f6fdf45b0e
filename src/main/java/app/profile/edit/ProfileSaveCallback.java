/*
 * Finishes a profile upload for ProfileEditFragment. It logs the edit-profile result event as
 * success or failure and dismisses loading in both cases. Failure shows a short upload-failed
 * toast, and success passes the returned token to applyEdit.
 */
package app.profile.edit;

import app.chat.model3.SendResult;

import android.widget.Toast;

import app.analytics.AnalyticsEvents;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.api.ApiCallback;

public class ProfileSaveCallback implements ApiCallback<SendResult> {
    public final ProfileEditFragment fragment;

    public ProfileSaveCallback(ProfileEditFragment v) {
        this.fragment = v;
    }

    @Override
    public void onFail(String str) {
        AnalyticsEvents.logResultEvent("event_edit_profile", false);
        fragment.dismissLoading();
        Toast.makeText(fragment.getActivity(), R.string.upload_fail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(SendResult uploadResult) {
        SendResult result = uploadResult;
        AnalyticsEvents.logResultEvent("event_edit_profile", true);
        fragment.dismissLoading();
        String str = result.token;
        fragment.applyEdit(str);
    }
}
