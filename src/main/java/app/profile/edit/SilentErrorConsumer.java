/*
 * Consumes errors from an RxJava stream and ignores them; the fragment argument is not kept.
 */
package app.profile.edit;

import io.reactivex.functions.Consumer;

public class SilentErrorConsumer implements Consumer<Throwable> {
    public SilentErrorConsumer(ProfileEditFragment n) {
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
    }
}
