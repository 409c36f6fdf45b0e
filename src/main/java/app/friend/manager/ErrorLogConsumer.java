package app.friend.manager;

/**
 * Errors from the event stream are swallowed so the subscription is not left without an error
 * handler.
 */
public final class ErrorLogConsumer implements i.b.f0.f_2 {
    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();
    @Override
    public final void accept(Object throwable) {
    }
}
