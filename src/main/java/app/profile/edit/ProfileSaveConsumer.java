package app.profile.edit;

import io.reactivex.functions.Consumer;

/**
 * The photo went to the cropper: the loading indicator is hidden; the crop result comes back
 * through onActivityResult.
 */
public final class ProfileSaveConsumer implements Consumer<Object> {
    public final UserEditFragment fragment;

    public ProfileSaveConsumer(UserEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object file) {
        fragment.dismissLoading();
    }
}
