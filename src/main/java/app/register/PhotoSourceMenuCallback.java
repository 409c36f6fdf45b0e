/*
 * Fills the photo-source bottom menu with album and camera entries separated by a divider. A
 * spacer follows, then a cancel row with no click listener, drawn in translucent black with alpha
 * 0x66.
 */
package app.register;

import android.graphics.Color;

import app.dialog2.BottomSelectDialog;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.register.RegisterActivity;

public final class PhotoSourceMenuCallback implements BottomSelectDialog.OnViewCreatedListener {
    public final RegisterActivity activity;

    public PhotoSourceMenuCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onViewCreated(BottomSelectDialog menu) {
        RegisterActivity activity = this.activity;
        menu.addBoldItem(activity.getString(R.string.album), new AlbumClickListener(activity));
        menu.addLineDivider();
        menu.addBoldItem(activity.getString(R.string.camera_tips_image), new TakePhotoClickListener(activity));
        menu.addSpacer();
        menu.createItemView(activity.getString(R.string.cancel), null).setTextColor(Color.parseColor("#66000000"));
    }
}
