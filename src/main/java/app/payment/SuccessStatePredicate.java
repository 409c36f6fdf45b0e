/*
 * Shared filter that passes only states with value 1, the value ChannelResponseHandler emits;
 * startPurchase pairs it with ChannelLoadErrorConsumer.
 */
package app.payment;

import io.reactivex.functions.Predicate;

public final class SuccessStatePredicate implements Predicate {

    public static final SuccessStatePredicate INSTANCE;

    @Override
    public final boolean test(Object it) {
        return 1 == ((PaymentManager.PaymentState) it).state;
    }

    static {
        SuccessStatePredicate obj = new SuccessStatePredicate();
        INSTANCE = obj;
    }
}
