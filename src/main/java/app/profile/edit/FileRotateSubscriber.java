package app.profile.edit;

import android.net.Uri;

import com.galtavik.happy.utility.UIHelper;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;

/**
 * Rotates the host's captured photo in place, starts cropping it onto the same file, then emits
 * that file.
 */
public final class FileRotateSubscriber implements ObservableOnSubscribe<Object> {
    public final ProfileEditFragment fragment;

    public FileRotateSubscriber(ProfileEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void subscribe(ObservableEmitter<Object> emitter) {
        File file = fragment.photoFile;
        UIHelper.rotateImageFile(file.getAbsolutePath(), fragment.photoDegree);
        fragment.cropPhoto(Uri.fromFile(file), Uri.fromFile(file));
        emitter.onNext(file);
    }
}
