/*
 * RxJava consumer that casts the value it receives to Throwable and does nothing further with it.
 */
package app.history.adapter;

import io.reactivex.functions.Consumer;

public final class IgnoreErrorConsumerAlt implements Consumer {
    public static final IgnoreErrorConsumerAlt INSTANCE = new IgnoreErrorConsumerAlt();

    @Override
    public final void accept(Object o) {
        Throwable throwable = (Throwable) o;
    }
}
