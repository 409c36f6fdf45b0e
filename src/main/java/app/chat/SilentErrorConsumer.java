/*
 * A singleton error handler with an empty accept, used where Rx errors should end silently, as in
 * AnchorStatusManager.pushStatus.
 */
package app.chat;

import io.reactivex.functions.Consumer;

public final class SilentErrorConsumer implements Consumer<Throwable> {
    public static final SilentErrorConsumer INSTANCE = new SilentErrorConsumer();

    @Override
    public final void accept(Throwable it) {
    }
}
