package app.maintenance;

import i.b.f0.f_2;

/**
 * Error consumer for the system-message subscription; errors are dropped.
 */
public final class ErrorNoopConsumer implements f_2<Throwable> {
    public static final ErrorNoopConsumer INSTANCE = new ErrorNoopConsumer();

    @Override
    public void accept(Throwable throwable) {
        // errors are ignored
    }
}
