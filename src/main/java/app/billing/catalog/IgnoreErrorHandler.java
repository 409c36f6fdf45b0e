/*
 * Error consumer that discards every throwable; one shared instance is provided.
 */
package app.billing.catalog;

import io.reactivex.functions.Consumer;

public final class IgnoreErrorHandler implements Consumer<Throwable> {

    public static final IgnoreErrorHandler INSTANCE = new IgnoreErrorHandler();

    @Override
    public final void accept(Throwable e) {

    }
}
