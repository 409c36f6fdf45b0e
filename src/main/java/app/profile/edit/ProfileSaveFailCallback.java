package app.profile.edit;

import android.widget.Toast;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.api.ApiCallback;

/**
 * Like ProfileSaveCallback, but no analytics event is logged on either outcome.
 */
public class ProfileSaveFailCallback implements ApiCallback<f.a.a.i.m_2> {
    public final ProfileEditFragment fragment;

    public ProfileSaveFailCallback(ProfileEditFragment v) {
        this.fragment = v;
    }

    @Override
    public void onFail(String str) {
        // Loading is hidden before the toast so the indicator never stays up after a failure.
        fragment.dismissLoading();
        Toast.makeText(fragment.getActivity(), R.string.upload_fail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(f.a.a.i.m_2 uploadResult) {
        f.a.a.i.m_2 result = uploadResult;
        fragment.dismissLoading();
        // The uploaded reference in field b is saved as the avatar URL.
        String str = result.b;
        this.fragment.saveAvatarUrl(str);
    }
}
