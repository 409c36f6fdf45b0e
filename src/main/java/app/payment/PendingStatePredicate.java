/*
 * Shared filter that passes only payment states whose value is 2; startPurchase pairs it with
 * ChannelLoadedConsumer while billing setup is missing.
 */
package app.payment;

import io.reactivex.functions.Predicate;

public final class PendingStatePredicate implements Predicate {

    public static final PendingStatePredicate INSTANCE;

    @Override
    public final boolean test(Object it) {
        return 2 == ((PaymentManager.PaymentState) it).state;
    }

    static {
        PendingStatePredicate obj = new PendingStatePredicate();
        INSTANCE = obj;
    }
}
