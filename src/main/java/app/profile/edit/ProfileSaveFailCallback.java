/*
 * Handles uploads the same way as ProfileSaveCallback but logs no analytics. Both outcomes dismiss
 * the fragment's loading state, failure shows a short upload-failed toast, and success passes the
 * returned token to applyEdit.
 */
package app.profile.edit;

import app.chat.model3.SendResult;

import android.widget.Toast;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.api.ApiCallback;

public class ProfileSaveFailCallback implements ApiCallback<SendResult> {
    public final ProfileEditFragment fragment;

    public ProfileSaveFailCallback(ProfileEditFragment v) {
        this.fragment = v;
    }

    @Override
    public void onFail(String str) {
        fragment.dismissLoading();
        Toast.makeText(fragment.getActivity(), R.string.upload_fail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(SendResult uploadResult) {
        SendResult result = uploadResult;
        fragment.dismissLoading();
        String str = result.token;
        this.fragment.applyEdit(str);
    }
}
