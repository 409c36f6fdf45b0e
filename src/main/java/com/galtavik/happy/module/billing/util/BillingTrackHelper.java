/*
 * The constructor registers the receiver with PaymentBroadcastHelper, so each live instance sends
 * one "event_billing_result" per payment broadcast until it is unregistered. Each event merges the
 * common parameters, the broadcast bundle's parameters and a Success or Failure flag.
 */
package com.galtavik.happy.module.billing.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.analytics.AnalyticsEvents;
import app.billing.reward.PaymentBroadcastHelper;

import java.util.Map;

/**
 * Reports every payment result broadcast while home is open; HomeActivity unregisters
 * purchaseReceiver in onDestroy.
 */
public class BillingTrackHelper {

    public BroadcastReceiver purchaseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Map<String, String> values = AnalyticsEvents.createCommonParams();
            // putAll runs after the common parameters, so a bundle key with the same name replaces
            // the common value.
            values.putAll(AnalyticsEvents.bundleToParams(intent.getBundleExtra("extra_bundle")));
            // Any broadcast that isPaymentSuccess does not accept is reported as "Failure".
            values.put("result", PaymentBroadcastHelper.getInstance().isPaymentSuccess(intent) ? "Success" : "Failure");
            AnalyticsEvents.sendEvent("event_billing_result", values);
        }
    };

    public BillingTrackHelper() {
        PaymentBroadcastHelper.getInstance().registerReceiver(purchaseReceiver);
    }
}
