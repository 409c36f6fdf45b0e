package app.billing.payment;

import b.d.a.a.f_2;
import b.d.a.a.i_2;
import b.d.a.a.l_2;

import java.util.List;

/**
 * Subscription query callback for non-VIP users, so an owned subscription found here is sent for
 * verification.
 */
public class SubsPurchaseListener implements l_2 {

    public final GooglePayProvider provider;
    public final boolean fromUser;

    public SubsPurchaseListener(GooglePayProvider provider, boolean fromUser) {
        this.provider = provider;
        this.fromUser = fromUser;
    }

    @Override
    public void a(f_2 result, List<i_2> purchases) {
        GooglePayProvider provider = this.provider;
        // Revenue logging is off because these purchases come from a query rather than a
        // just-finished purchase flow.
        GooglePayProvider.handlePurchases(provider, provider.billingHelper.filterVerifiedPurchases(purchases), fromUser, false);
    }
}
