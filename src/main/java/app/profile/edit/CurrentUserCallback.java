package app.profile.edit;

import android.view.View;

import co.weldania.core.dao.User;

import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.api.ApiCallback;

/**
 * The current user arrived from the server: the host's editor keeps it, opens its public and private
 * video lists for adding, and then loads the vcard it edits and submits.
 */
public class CurrentUserCallback implements ApiCallback<User> {
    public final ProfileEditFragment fragment;

    public CurrentUserCallback(ProfileEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(User user) {
        fragment.user = user;
        fragment.profile = UserProfile.convert(user);
        // A gender chosen once can't be changed again.
        fragment.genderFixed = fragment.profile.getGender() != 0;
        fragment.binding.publicVideoView.setOnAddItemListener(new AlbumVideoCallbackType10(fragment));
        fragment.binding.videoView.setOnAddItemListener(new AlbumVideoCallbackType11(fragment));
        fragment.binding.publicVideoView.setVisibility(View.VISIBLE);
        fragment.binding.videoView.setVisibility(View.VISIBLE);
        ProfileEditFragment.requestVCard(fragment, user);
    }

    @Override
    public void onFail(String msg) {
        fragment.dismissLoading();
    }
}
