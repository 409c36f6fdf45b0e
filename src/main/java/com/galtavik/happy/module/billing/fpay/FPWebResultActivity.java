/*
 * Launches a web payment result screen from a bundle and reports its analytics. The page handling
 * and the extras field come from BaseWebPResultActivity; this subclass only supplies the two
 * tracking hooks.
 */
package com.galtavik.happy.module.billing.fpay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.billing.webpay.PaymentCallback;

import com.galtavik.happy.module.billing.BaseWebPResultActivity;
import com.galtavik.happy.module.track.AnalyticsTracker;

public class FPWebResultActivity extends BaseWebPResultActivity implements PaymentCallback {

    /**
     * Throws a RuntimeException unless the bundle exists and holds both the order URL and the
     * payment type. The whole bundle is then nested under "extra_bundle" rather than merged into
     * the intent's top-level extras.
     */
    public static void start(Context context, Bundle bundle) {
        if (bundle == null) {
            throw new RuntimeException("bundle should not be null");
        }
        if (!bundle.containsKey("EXTRA_URL")) {
            throw new RuntimeException("invalid order url, please set up url through Intents.EXTRA_URL");
        }
        if (!bundle.containsKey("extra_payment")) {
            throw new RuntimeException("bundle should set the payment type");
        }
        Intent intent = new Intent(context, FPWebResultActivity.class);
        intent.putExtra("extra_bundle", bundle);
        context.startActivity(intent);
    }

    @Override
    public final void trackPaymentDetails() {
        AnalyticsTracker.logPaymentDetails(extras.getString("source"), extras.getString("sku")
                , extras.getString("country_code"), extras.getString("count"));
    }

    @Override
    public final void trackPaymentResult(String eName, String eStatus) {
        AnalyticsTracker.logPaymentResult(eName, eStatus, extras);
    }
}
