package app.billing.payment;

import b.d.a.a.f_2;
import b.d.a.a.i_2;
import b.d.a.a.l_2;

import java.util.List;

/**
 * Purchase query callback for in-app items, and for subscriptions when the user is not VIP;
 * verified purchases go through full purchase handling.
 */
public class PurchaseResultListener implements l_2 {

    public final GooglePayProvider provider;
    public final boolean fromUser;

    public PurchaseResultListener(GooglePayProvider provider, boolean fromUser) {
        this.provider = provider;
        this.fromUser = fromUser;
    }

    @Override
    public void a(f_2 result, List<i_2> purchases) {
        GooglePayProvider provider = this.provider;
        // The final false means no revenue is logged for purchases found by a query, unlike a
        // fresh purchase flow.
        GooglePayProvider.handlePurchases(provider, provider.billingHelper.filterVerifiedPurchases(purchases), fromUser, false);
    }
}
