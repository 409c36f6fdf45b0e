package com.galtavik.happy.module.billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.billing.reward.PaymentBroadcastHelper;

import com.galtavik.happy.module.billing.ui.webview.WebPaymentActivity;

/**
 * A web payment page whose outcome is tracked: the payment details when it opens, the result when
 * the page reports it, the user leaves, or the server's pay message is broadcast as paid.
 */
public abstract class BaseWebPResultActivity extends WebPaymentActivity {
    public Bundle extras;

    private final BroadcastReceiver paidReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (PaymentBroadcastHelper.getInstance().isPaymentSuccess(intent)) {
                onPaymentResult(true);
            }
        }
    };

    public abstract void trackPaymentDetails();

    public abstract void trackPaymentResult(String eName, String eStatus);

    @Override
    public void initViews() {
        super.initViews();
        extras = extraBundle;
        trackPaymentDetails();
        PaymentBroadcastHelper.getInstance().registerReceiver(paidReceiver);
    }

    @Override
    public void onPaymentResult(boolean success) {
        trackPaymentResult("event_payment_result", success ? "success" : "failed");
        super.onPaymentResult(success);
    }

    @Override
    public void cancelPayment() {
        trackPaymentResult("event_payment_result", "cancel");
        super.cancelPayment();
    }

    @Override
    public void onDestroy() {
        PaymentBroadcastHelper.getInstance().unregisterReceiver(paidReceiver);
        super.onDestroy();
    }
}
