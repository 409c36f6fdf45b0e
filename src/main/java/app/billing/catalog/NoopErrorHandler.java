/*
 * Error consumer that swallows every throwable; PaymentManager uses its shared instance for the
 * installed-apps subscription.
 */
package app.billing.catalog;

import io.reactivex.functions.Consumer;

public final class NoopErrorHandler implements Consumer<Throwable> {

    public static final NoopErrorHandler INSTANCE = new NoopErrorHandler();

    @Override
    public final void accept(Throwable e) {

    }
}
