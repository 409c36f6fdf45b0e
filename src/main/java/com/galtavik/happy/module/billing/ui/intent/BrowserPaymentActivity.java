/*
 * Hands a created payment order to an external app and confirms it afterwards. initViews takes the
 * payment params and order response from the intent and adds the order fields to the params. A
 * missing response, or one whose status is not 1, goes straight to verification; otherwise the pay
 * intent is launched. When the user comes back, the pause and resume pair starts verification if
 * the params hold an order id, and otherwise closes the activity. finishWithResult broadcasts the
 * outcome through PaymentBroadcastHelper and finishes.
 */
package com.galtavik.happy.module.billing.ui.intent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.analytics.AnalyticsEvents;
import app.billing.payment.PaymentHandler;
import app.databinding.SingleViewBinding;
import app.payment.ui.PaytmVerifyFailureCallback;
import app.payment.ui.UpiVerifyCallback;
import app.billing.reward.PaymentBroadcastHelper;

import app.payment.PaymentIntentUtils;

import com.live.veegopro.chat.R;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.module.api.protocol.nano.VCProto;

public class BrowserPaymentActivity extends MiVideoChatActivity<SingleViewBinding> {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

    public VCProto.PaymentOrderResponse orderResponse;
    public boolean isPaused;
    public Bundle params = new Bundle();

    @Override
    public int getLayoutId() {
        return R.layout.activity_upi_layout;
    }

    @Override
    public void initViews() {
        params = PaymentIntentUtils.getPaymentParams(getIntent());
        orderResponse = getIntent().getParcelableExtra("extra_create_order_resp");
        binding.content.getRoot().setVisibility(View.VISIBLE);

        String packageName = params.getString("package_name");
        // The package name must be read before params is replaced by the version with the order
        // fields added.
        params = PaymentIntentUtils.appendOrderParams(params, packageName, orderResponse);

        if (null == orderResponse || orderResponse.status != 1) {
            params.putString("from", "upiPurchase");
            // The third argument is "orderResponse is null" when there is no response, and the
            // status number otherwise.
            AnalyticsEvents.logOtherPaymentVerify("failed", "Response Error ", null == orderResponse ? "orderResponse is null" : String.valueOf(orderResponse.status), params);


            PaymentHandler.requestVerify(params, null, new UpiVerifyCallback(this),
                    new PaytmVerifyFailureCallback(this));
        } else {
            Intent intent = PaymentIntentUtils.buildPayIntent(orderResponse, packageName, params);
            try {
                // Opening the payment app pauses this activity; the return through onResume then
                // triggers verification.
                startActivity(intent);
            } catch (Exception e) {
                params.putString("from", "startPay");
                AnalyticsEvents.logOtherPaymentVerify("failed", "Launch intent APP Error", e.getMessage(), params);

                // Unlike the bad-response path, a failed launch finishes immediately with a
                // "failed" result and runs no verification.
                finishWithResult("failed", "exception");
            }
        }
    }

    /**
     * The result is written into params, so the broadcast carries the order fields along with
     * extra_result and extra_msg.
     */
    public void finishWithResult(String finalResult, String msg) {
        params.putString("extra_result", finalResult);
        params.putString("extra_msg", msg);
        PaymentBroadcastHelper.getInstance().sendPaymentResult(params);
        if (null != binding) {
            binding.content.getRoot().setVisibility(View.GONE);
        }
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Acts only on a resume that follows a pause. The flag is cleared only when verification
        // starts; without an order id the activity just closes.
        if (isPaused) {
            if (null != params && params.containsKey("orderId")) {
                isPaused = false;
                // -2 is the result code recorded for a return detected through onResume.
                params.putString("extra_result_code", "-2");

                PaymentHandler.requestVerify(params, null, new UpiVerifyCallback(this),
                        new PaytmVerifyFailureCallback(this));

            } else {
                finish();
            }
        }
    }
}
