/*
 * Click listener that launches the camera through UIHelper and stores the returned target file as
 * activity.photoFile. PhotoCropSubscriber later rotates and crops that file.
 */
package app.register;

import android.view.View;

import com.galtavik.happy.module.register.RegisterActivity;
import com.galtavik.happy.utility.UIHelper;

import java.io.File;
import java.util.Objects;

public final class TakePhotoClickListener implements View.OnClickListener {
    public final RegisterActivity activity;

    public TakePhotoClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        RegisterActivity activity = this.activity;
        // Fails fast if the listener was built with a null activity.
        Objects.requireNonNull(activity);
        File photoFile = UIHelper.takePhoto(activity);
        activity.photoFile = photoFile;
    }
}
