package app.profile.edit;

import io.reactivex.functions.Consumer;

/**
 * Rotating or cropping the photo failed: only the loading indicator is hidden.
 */
public final class ProfileErrorHandler implements Consumer<Throwable> {
    public final UserEditFragment fragment;

    public ProfileErrorHandler(UserEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Throwable throwable) {
        fragment.dismissLoading();
    }
}
