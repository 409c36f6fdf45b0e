package app.chat;

/**
 * Error consumer that reads the notifier instance and otherwise ignores the error.
 */
public final class FirstErrorConsumer implements i.b.f0.Consumer<Throwable> {
    public static final FirstErrorConsumer INSTANCE = new FirstErrorConsumer();

    @Override
    public final void accept(Throwable throwable) {
        PushNotifier notifier = PushNotifier.instance;
    }
}
