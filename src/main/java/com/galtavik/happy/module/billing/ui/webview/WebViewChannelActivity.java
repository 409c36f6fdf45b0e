/*
 * onCreate starts the order request at once, bound to the activity's DESTROY event.
 * PaymentOrderConsumer and PaymentOrderErrorConsumer are handed the activity to continue the flow.
 * When the REQUEST_WEB_PAYMENT page returns, the chosen bundle goes to PaymentVerifyConsumer or
 * WebVerifyFailureConsumer. finishWithPaymentResult stamps the result and message into a bundle,
 * broadcasts it and finishes; the failure path below goes through it.
 */
package com.galtavik.happy.module.billing.ui.webview;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import app.billing.payment.PaymentHandler;
import app.billing.reward.PaymentBroadcastHelper;
import app.billing.webpay.PaymentOrderConsumer;
import app.billing.webpay.PaymentOrderErrorConsumer;
import app.billing.webpay.PaymentVerifyConsumer;
import app.billing.webpay.WebVerifyFailureConsumer;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Web-view payment channel: creates the order for "extra_bundle", opens its page in
 * WebPaymentActivity, verifies the order when the page returns and broadcasts the result.
 */
public class WebViewChannelActivity extends RxAppCompatActivity {
    /**
     * MiFTProductsActivity uses the same request code for its own payment pages.
     */
    public static final int REQUEST_WEB_PAYMENT = 597;
    public Bundle extraBundle;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extraBundle = getIntent().getBundleExtra("extra_bundle");
        // A missing extra becomes an empty bundle, so requestOrder and the later putString calls
        // always have a bundle to work with.
        if (extraBundle == null) {
            extraBundle = new Bundle();
        }
        // bindUntilEvent(DESTROY) ends the request's stream when the activity is destroyed.
        PaymentHandler.requestOrder(extraBundle, bindUntilEvent(ActivityEvent.DESTROY),
                new PaymentOrderConsumer(this), new PaymentOrderErrorConsumer(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_WEB_PAYMENT) {
            // Prefers the bundle the page returned. It falls back to the starting bundle when the
            // result has no data or no "extra_bundle".
            Bundle bundle = data != null && data.getBundleExtra("extra_bundle") != null
                    ? data.getBundleExtra("extra_bundle") : extraBundle;
            // The server knows whether the order was paid, so the order is verified however the
            // page was left.
            PaymentHandler.requestVerify(bundle, null, new PaymentVerifyConsumer(this, bundle),
                    new WebVerifyFailureConsumer(this, bundle));
        }
    }

    public void onPaymentFailed(String reason, String detail) {
        // detail is dropped. reason becomes "extra_msg", with the result "failed", on the bundle
        // the activity started with.
        finishWithPaymentResult("failed", reason, extraBundle);
    }

    public void finishWithPaymentResult(String result, String msg, Bundle bundle) {
        // The given bundle itself is modified, so the broadcast carries the caller's order data
        // along with the result and message.
        bundle.putString("extra_result", result);
        bundle.putString("extra_msg", msg);
        PaymentBroadcastHelper.getInstance().sendPaymentResult(bundle);
        finish();
    }
}
