package app.billing.client;

import android.app.Activity;
import android.content.Context;

import b.d.a.a.n_2;
import b.d.a.a.p_2;

import java.util.List;

public class PurchaseUpdateListener implements p_2 {

    public final BillingManager owner;
    public final Context context;

    public PurchaseUpdateListener(BillingManager owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    /**
     * Starts the purchase flow for the first entry only; an empty or null list starts nothing.
     */
    @Override
    public void a(b.d.a.a.f_2 billingResult, List<n_2> skuDetailsList) {
        if (skuDetailsList != null && skuDetailsList.size() > 0) {
            b.d.a.a.e_2.a builder = new b.d.a.a.e_2.a();
            builder.b(skuDetailsList.get(0));
            b.d.a.a.e_2 params = builder.a();
            // The stored context is cast to Activity, so this listener must be built with an
            // Activity.
            b.d.a.a.f_2 result = owner.billingClient.c((Activity) context, params);
            owner.onLaunchResult(result.a);
        }
    }
}
