/*
 * An Rx error handler whose accept discards the throwable; the constructor keeps no reference to
 * the notifier it receives.
 */
package app.chat;

import io.reactivex.functions.Consumer;

public class IgnoreErrorConsumer2  implements Consumer<Throwable> {
    public IgnoreErrorConsumer2 (PushNotifier pushNotifier) {
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // ignore error
    }
}
