/*
 * Consumes errors from an RxJava stream and ignores them; the fragment argument is not kept.
 */
package app.profile.edit;

import io.reactivex.functions.Consumer;

public class ProfileErrorConsumer2 implements Consumer<Throwable> {
    public ProfileErrorConsumer2(ProfileEditFragment n) {
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
    }
}
