package app.profile.edit;

import app.ui.visibility.BaseBindingFragment;

import io.reactivex.functions.Consumer;

/**
 * Rotating or cropping the photo failed: only the loading indicator is hidden.
 */
public final class ProfileErrorHandler implements Consumer<Throwable> {
    public final BaseBindingFragment fragment;

    public ProfileErrorHandler(BaseBindingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Throwable throwable) {
        fragment.dismissLoading();
    }
}
