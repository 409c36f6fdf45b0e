package app.friends.request;

/**
 * Error handler that swallows a failed thread deletion, leaving the upgrade flag unsaved.
 */
public final class ThrowableIgnoreConsumer implements i.b.f0.f_2 {
    public static final ThrowableIgnoreConsumer instance = new ThrowableIgnoreConsumer();

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
    }
}
