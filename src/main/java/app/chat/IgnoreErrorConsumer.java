package app.chat;

/**
 * Error consumer that drops errors; the notifier argument is unused.
 */
public class IgnoreErrorConsumer implements i.b.f0.Consumer<Throwable> {
    public IgnoreErrorConsumer(PushNotifier pushNotifier) {
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // ignore error
    }
}
