/*
 * An Rx error handler that drops every throwable; the PushNotifier passed to its constructor is
 * not stored.
 */
package app.chat;

import io.reactivex.functions.Consumer;

public class IgnoreErrorConsumer implements Consumer<Throwable> {
    public IgnoreErrorConsumer(PushNotifier pushNotifier) {
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // ignore error
    }
}
