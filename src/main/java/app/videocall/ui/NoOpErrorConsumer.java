/*
 * Shared, stateless consumer used for reactive error callbacks; it accepts any value and does
 * nothing.
 */
package app.videocall.ui;

import io.reactivex.functions.Consumer;

public final class NoOpErrorConsumer implements Consumer {
    public static final NoOpErrorConsumer INSTANCE = new NoOpErrorConsumer();

    // Errors are ignored.
    @Override
    public final void accept(Object obj) {
        int i = BaseVideoChatFragment.DEFAULT_MODE;
    }
}
