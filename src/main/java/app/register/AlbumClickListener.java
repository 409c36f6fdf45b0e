/*
 * Click listener that opens the photo album picker for the registration activity through UIHelper.
 */
package app.register;

import android.view.View;

import com.galtavik.happy.module.register.RegisterActivity;
import com.galtavik.happy.utility.UIHelper;

import java.util.Objects;

public final class AlbumClickListener implements View.OnClickListener {
    public final RegisterActivity activity;

    public AlbumClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        RegisterActivity activity = this.activity;
        // Fails fast with a NullPointerException if the listener was built without an activity.
        Objects.requireNonNull(activity);
        UIHelper.getPhotoFromAlbum(activity);
    }
}
