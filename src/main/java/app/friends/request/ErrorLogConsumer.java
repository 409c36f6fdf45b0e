package app.friends.request;

/**
 * Error handler that drops the throwable.
 */
public final class ErrorLogConsumer implements i.b.f0.f_2 {
    public static final ErrorLogConsumer instance = new ErrorLogConsumer();

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
    }
}
