/*
 * Runs an intent-based payment: create an order, let the payment app run, verify, and show the
 * outcome. initViews reads the timeout and start type, then asks PaymentHandler for an order with
 * callbacks holding this activity. The payment's return is caught either by onActivityResult for
 * request code 11 or by onResume after a pause. Either one calls queryOrderStatus when the params
 * field holds an order id. showResult broadcasts the outcome and picks one of three dialogs.
 * isPaused, canResume and params are shared across these paths.
 */
package com.galtavik.happy.module.billing.ui.intent;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.analytics.AnalyticsEvents;
import app.billing.payment.PaymentHandler;
import app.billing.reward.PaymentBroadcastHelper;
import app.databinding.SingleViewBinding;
import app.payment.flow.OrderFailedDialogFragment;
import app.payment.flow.PaymentResultDialogFragment;
import app.payment.flow.PaymentResultDialogHolder;
import app.payment.flow.PaymentSuccessDialogFragment;
import app.payment.ui.IntentCancelListener;
import app.payment.ui.IntentOrderCallback;
import app.payment.ui.IntentOrderFailureCallback;
import app.payment.ui.IntentPaymentActivityHolder;
import app.payment.ui.IntentPaymentClickListener;
import app.payment.ui.IntentPaytmFailureCallback;
import app.payment.ui.IntentVerifyCallback;

import app.payment.PaymentIntentUtils;

import com.google.gson.JsonObject;
import com.live.veegopro.chat.R;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.utility.UIHelper;

import java.util.HashMap;
import java.util.Map;

public class IntentPaymentActivity extends MiVideoChatActivity<SingleViewBinding> {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

    /**
     * Read from "pendingTimeOut"; it defaults to 30 when the intent lacks it.
     */
    public int timeOutSeconds;
    public boolean isPaused;
    public Bundle params = new Bundle();
    public PaymentResultDialogFragment successDialog = null;
    public int startType = 0;
    /**
     * Cleared by queryOrderStatus, so a resume after verification has started does not start a
     * second one.
     */
    public boolean canResume = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_upi_layout;
    }

    @Override
    public void initViews() {
        if (getIntent() != null) {
            timeOutSeconds = getIntent().getIntExtra("pendingTimeOut", 30);
            startType = getIntent().getIntExtra("startType", 0);
        }
        binding.content.getRoot().setVisibility(View.VISIBLE);

        // This local bundle is the one passed to the order request and its callbacks, and it is a
        // different object from the params field.
        Bundle params = PaymentIntentUtils.getPaymentParams(getIntent());
        String packageName = params.getString("package_name");


        PaymentHandler.requestOrder(params,
                bindUntilDestroy(),
                new IntentOrderCallback(this, params, packageName),
                new IntentOrderFailureCallback(this, params));
    }

    public final void queryOrderStatus() {
        canResume = false;
        PaymentHandler.requestVerify(params, null, new IntentVerifyCallback(this),
                new IntentPaytmFailureCallback(this));
    }

    /**
     * The outcome is written into params and broadcast first. A non-null order detail then gets
     * the reusable result dialog. A null detail with result "success" gets the plain success
     * dialog. Anything else gets the pending dialog and a pending-dialog event.
     */
    public void showResult(String result, String msg, VCProto.OrderDetail detail) {
        params.putString("extra_result", result);
        params.putString("extra_msg", msg);
        PaymentBroadcastHelper.getInstance().sendPaymentResult(params);

        if (null != binding) {
            binding.content.getRoot().setVisibility(View.GONE);
        }

        if (detail != null) {
            // The first call builds the dialog with its arguments. Later calls only update the
            // result and refresh the views, so repeated results reuse one fragment.
            if (successDialog == null) {
                successDialog = new PaymentResultDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("order_detail", detail);
                bundle.putString("result", result);
                successDialog.setArguments(bundle);
                successDialog.listener = new IntentPaymentActivityHolder(this);
            } else {
                successDialog.result = result;
                successDialog.updateViews();
            }
            // Shown again only when the dialog is missing, hidden, or being removed, which avoids
            // showing an already visible fragment twice.
            if (successDialog.getDialog() == null || !successDialog.getDialog().isShowing() || successDialog.isRemoving()) {
                successDialog.show(getSupportFragmentManager(), "PaymentSuccess");
            }
            if (params != null) {
                AnalyticsEvents.logUpiPaymentSuccessDialogShow(params);
            }
        } else if (TextUtils.equals("success", result)) {
            PaymentSuccessDialogFragment dialogFragment = new PaymentSuccessDialogFragment();
            Bundle bundle = new Bundle();
            dialogFragment.setArguments(bundle);
            dialogFragment.show(getSupportFragmentManager(), "PaymentSuccess");
            if (params != null) {
                AnalyticsEvents.logUpiPaymentSuccessDialogShow(params);
            }
        } else {
            // The pending dialog is built only for a valid activity. Any exception while showing
            // it is swallowed, so a failed show doesn't take down the activity.
            if (UIHelper.isValidActivity(IntentPaymentActivity.this)) {
                PaymentResultDialogHolder dialog = new PaymentResultDialogHolder(this, new IntentPaymentClickListener(this));
                IntentCancelListener cancelListener = new IntentCancelListener(this);
                if (dialog.dialog != null) {
                    dialog.dialog.setOnCancelListener(cancelListener);
                }
                try {
                    if (dialog.dialog != null && !dialog.dialog.isShowing()) {
                        dialog.dialog.setCancelable(true);
                        dialog.dialog.show();
                        if (dialog.dialog.getWindow() != null) {
                            dialog.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        }
                    }
                } catch (Exception ignored) {
                }
                if (params != null) {
                    // The common params are merged with every key in params, and the params values
                    // win when a key appears in both.
                    Map<String,String> map = AnalyticsEvents.createCommonParams();
                    Map<String, String> other = AnalyticsEvents.bundleToParams(params);
                    map.putAll(other);
                    AnalyticsEvents.sendEvent("event_upi_payment_pending_dialog_show",map );
                }
            }
        }
    }

    public final void showCreateOrderFailed() {
        int status = OrderFailedDialogFragment.DEFAULT_STATUS;
        OrderFailedDialogFragment dialogFragment = new OrderFailedDialogFragment();
        Bundle bundle = new Bundle();
        dialogFragment.setArguments(bundle);
        // Closing the order-failed dialog also finishes the activity.
        dialogFragment.closeListener = new View.OnClickListener() {

            public void onClick(View v) {
                finish();
            }
        };

        dialogFragment.show(getSupportFragmentManager(), "CreateOrderFailedDialog");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 11 is handled, and then only when params already hold an order id.
        if (requestCode == 11) {
            if (null != params && params.containsKey("orderId")) {
                isPaused = false;
                params.putString("extra_result_code", String.valueOf(resultCode));
                if (params == null) {
                    params = new Bundle();
                }
                if (data != null) {
                    final String response = data.getStringExtra("response");
                    if (response != null) {
                        params.putString("upi_payment_response", response);
                        JsonObject paramJson = new JsonObject();
                        try {
                            // the response is a query string of key=value pairs joined by '&'
                            String[] strArray = response.split("&");
                            Map<String, String> resultMap = new HashMap<>();
                            for (String str : strArray) {
                                try {
                                    // Each part is split on "=", and only the first two pieces are
                                    // kept: "Status=OK&txnId=7" yields two entries, "a=b=c" keeps
                                    // "b", and parts with no value are dropped. When a key
                                    // repeats, the last value wins.
                                    String[] keyValueArray = str.split("=");
                                    if (keyValueArray.length > 1) {
                                        resultMap.put(keyValueArray[0], keyValueArray[1]);
                                    }
                                } catch (Exception ignored) {
                                }
                            }
                            for (String respKey : resultMap.keySet()) {
                                String respValue = resultMap.get(respKey);
                                params.putString(respKey, respValue);
                                paramJson.addProperty(respKey, respValue);
                            }
                        } catch (Exception ignored) {
                        }
                        // Holds the parsed pairs as JSON, and is "{}" when nothing parsed.
                        params.putString("extra_result_data", paramJson.toString());
                    }
                }
                // Verification runs even when the result intent carried no data.
                queryOrderStatus();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only for a resume after a pause, and only before any verification has started. With
        // no order id in params, the activity just finishes.
        if (isPaused && canResume) {
            if (null != params && params.containsKey("orderId")) {
                isPaused = false;
                params.putString("extra_result_code", "-2");

                queryOrderStatus();

            } else {
                finish();
            }
        }
    }
}
