/*
 * Rx error consumer shared through INSTANCE; accept casts the item to Throwable and reads
 * DEFAULT_MODE but changes no state.
 */
package app.videocall.ui;

import io.reactivex.functions.Consumer;

public final class IgnoreErrorConsumer implements Consumer {
    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

    // errors are ignored
    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        int defaultMode = BaseVideoChatFragment.DEFAULT_MODE;
    }
}
