package app.friends.request;

/**
 * Error handler that drops the throwable.
 */
public final class ErrorIgnoreConsumer implements i.b.f0.f_2 {
    public static final ErrorIgnoreConsumer instance = new ErrorIgnoreConsumer();

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
    }
}
