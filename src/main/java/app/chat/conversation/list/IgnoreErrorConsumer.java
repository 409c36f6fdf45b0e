package app.chat.conversation.list;

import io.reactivex.functions.Consumer;

/**
 * Shared stateless instance; it ignores every error it receives, so a failed request leaves
 * nothing behind to clean up.
 */
public final class IgnoreErrorConsumer implements Consumer<Throwable> {
    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

    // A failed account status request leaves the list as it is.
    @Override
    public final void accept(Throwable th) {
    }
}
