package app.chat;

/**
 * Error consumer that drops errors; the notifier argument is unused.
 */
public class IgnoreErrorConsumer2  implements i.b.f0.Consumer<Throwable> {
    public IgnoreErrorConsumer2 (PushNotifier pushNotifier) {
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // ignore error
    }
}
