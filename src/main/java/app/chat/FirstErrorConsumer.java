/*
 * A shared Rx error handler whose accept reads PushNotifier.instance and otherwise drops the
 * throwable.
 */
package app.chat;

import io.reactivex.functions.Consumer;

public final class FirstErrorConsumer implements Consumer<Throwable> {
    public static final FirstErrorConsumer INSTANCE = new FirstErrorConsumer();

    @Override
    public final void accept(Throwable throwable) {
        PushNotifier notifier = PushNotifier.instance;
    }
}
