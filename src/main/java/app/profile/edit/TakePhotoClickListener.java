/*
 * Click handler that stores the file returned by UIHelper.takePhoto in the fragment's
 * tempPhotoFile, where onActivityResult later reads it.
 */
package app.profile.edit;

import android.view.View;

import com.galtavik.happy.utility.UIHelper;

public final class TakePhotoClickListener implements View.OnClickListener {
    public final UserEditFragment fragment;

    public TakePhotoClickListener(UserEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.tempPhotoFile = UIHelper.takePhoto(fragment.getActivity());
    }
}
