package app.profile.edit;

import app.ui.visibility.BaseBindingFragment;

import io.reactivex.functions.Consumer;

/**
 * The photo went to the cropper: the loading indicator of the profile editor is hidden; the crop
 * result comes back through onActivityResult.
 */
public final class ProfileSaveConsumer implements Consumer<Object> {
    public final BaseBindingFragment fragment;

    public ProfileSaveConsumer(BaseBindingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object file) {
        fragment.dismissLoading();
    }
}
