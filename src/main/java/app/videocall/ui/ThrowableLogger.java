/*
 * Stateless singleton; INSTANCE serves as the error callback for Rx subscriptions.
 */
package app.videocall.ui;

import io.reactivex.functions.Consumer;

public final class ThrowableLogger implements Consumer<Throwable> {
    public static final ThrowableLogger INSTANCE = new ThrowableLogger();

    @Override
    public final void accept(Throwable it) {
        // Errors are ignored.
    }
}
