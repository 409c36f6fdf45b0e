package app.chat;

/**
 * Stateless consumer that drops errors so a failing stream does not crash.
 */
public final class SilentErrorConsumer implements i.b.f0.Consumer<Throwable> {
    public static final SilentErrorConsumer INSTANCE = new SilentErrorConsumer();

    @Override
    public final void accept(Throwable it) {
    }
}
