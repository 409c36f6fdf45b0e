/*
 * A singleton Rx error handler that looks up PushNotifier.instance in accept and takes no further
 * action on the throwable.
 */
package app.chat;

import io.reactivex.functions.Consumer;

public final class SecondErrorConsumer implements Consumer<Throwable> {
    public static final SecondErrorConsumer INSTANCE = new SecondErrorConsumer();

    @Override
    public final void accept(Throwable throwable) {
        PushNotifier notifier = PushNotifier.instance;
    }
}
