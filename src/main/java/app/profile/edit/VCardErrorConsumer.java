package app.profile.edit;

import io.reactivex.functions.Consumer;

/**
 * Loading the host's vcard failed: only the loading indicator is hidden.
 */
public class VCardErrorConsumer implements Consumer<Throwable> {
    public final ProfileEditFragment fragment;

    public VCardErrorConsumer(ProfileEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Throwable throwable) {
        fragment.dismissLoading();
    }
}
