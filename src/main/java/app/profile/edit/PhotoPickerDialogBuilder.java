/*
 * Fills the bottom menu when its view is created; the album item opens the photo picker from the
 * activity, and the camera item goes to TakePhotoClickListener.
 */
package app.profile.edit;

import android.graphics.Color;

import app.dialog2.BottomSelectDialog;

import com.galtavik.happy.utility.UIHelper;
import com.live.veegopro.chat.R;

/**
 * Builds the photo-source menu of the profile editor: album, divider, camera, spacer, then cancel.
 */
public final class PhotoPickerDialogBuilder implements BottomSelectDialog.OnViewCreatedListener {
    public final UserEditFragment fragment;

    public PhotoPickerDialogBuilder(UserEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewCreated(BottomSelectDialog menu) {
        menu.addBoldItem(fragment.getString(R.string.album), v -> UIHelper.getPhotoFromAlbum(fragment.getActivity()));
        menu.addLineDivider();
        menu.addBoldItem(fragment.getString(R.string.camera_tips_image), new TakePhotoClickListener(fragment));
        menu.addSpacer();
        // Cancel is added with no click listener and in semi-transparent black text, unlike the
        // bold items above it.
        menu.createItemView(fragment.getString(R.string.cancel), null).setTextColor(Color.parseColor("#66000000"));
    }
}
