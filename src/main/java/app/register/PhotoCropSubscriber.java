/*
 * Rx source that prepares the photo the activity captured. It rotates the file in place by the
 * activity's photoRotation, starts cropping with that same file as both input and output, and then
 * emits the file. photoFile must already be set, which TakePhotoClickListener does.
 */
package app.register;

import android.net.Uri;

import com.galtavik.happy.module.register.RegisterActivity;
import com.galtavik.happy.utility.UIHelper;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;

public final class PhotoCropSubscriber implements ObservableOnSubscribe {
    public final RegisterActivity activity;

    public PhotoCropSubscriber(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void subscribe(ObservableEmitter it) {
        RegisterActivity activity = this.activity;
        UIHelper.rotateImageFile(activity.photoFile.getAbsolutePath(), activity.photoRotation);
        // Rotation runs first so that cropping works on the upright image.
        UIHelper.cropPhoto(Uri.fromFile(activity.photoFile), Uri.fromFile(activity.photoFile), 3, 3, activity);
        File file = activity.photoFile;
        it.onNext(file);
    }
}
