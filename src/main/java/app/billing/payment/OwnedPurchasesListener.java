package app.billing.payment;

import b.d.a.a.f_2;
import b.d.a.a.i_2;
import b.d.a.a.l_2;

import java.util.List;

/**
 * Used for subscription queries when the user is already VIP, so owned subscriptions are only
 * merged and shown, never re-verified.
 */
public class OwnedPurchasesListener implements l_2 {

    public final GooglePayProvider provider;

    public OwnedPurchasesListener(GooglePayProvider provider) {
        this.provider = provider;
    }

    @Override
    public void a(f_2 result, List<i_2> purchases) {
        GooglePayProvider provider = this.provider;
        provider.mergeOwnedPurchases(provider.billingHelper.filterVerifiedPurchases(purchases));
    }
}
