package app.profile.edit;

import android.net.Uri;

import com.galtavik.happy.utility.UIHelper;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;

/**
 * Rotates the captured photo in place, starts cropping it onto the same file (square for the
 * avatar, 3:4 for the album), then emits that file.
 */
public final class PhotoCropSubscriber implements ObservableOnSubscribe<Object> {
    public final UserEditFragment fragment;

    public PhotoCropSubscriber(UserEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void subscribe(ObservableEmitter<Object> emitter) {
        File file = fragment.tempPhotoFile;
        UIHelper.rotateImageFile(file.getAbsolutePath(), fragment.photoDegree);
        UIHelper.cropPhoto(Uri.fromFile(file), Uri.fromFile(file), 3, fragment.cropSquare ? 3 : 4, fragment.getActivity());
        emitter.onNext(file);
    }
}
