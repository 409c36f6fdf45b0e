/*
 * initViews takes the bundle, hands it unchanged to the fragment as its arguments and wires the
 * footer arrow. The user leaving ends in cancelPayment with RESULT_CANCELED, and a page report
 * ends in onPaymentFinished with RESULT_OK. Both return extraBundle under "extra_bundle".
 * onPaymentResult ignores its flag here; BaseWebPResultActivity's override records the flag before
 * calling up.
 */
package com.galtavik.happy.module.billing.ui.webview;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import app.billing.webpay.PaymentCallback;
import app.billing.webpay.WebPaymentBackClickListener;
import app.billing.webpay.WebPaymentCloseTask;
import app.billing.webpay.WebPaymentFragment;
import app.databinding.BillingFragmentBinding;

import com.galtavik.happy.base.MiVideoChatActivity;
import com.live.veegopro.chat.R;

/**
 * Shows a created order's payment page ("EXTRA_URL" in "extra_bundle") and returns the bundle to
 * WebViewChannelActivity when the page reports back or the user leaves.
 */
public class WebPaymentActivity extends MiVideoChatActivity<BillingFragmentBinding> implements PaymentCallback {
    public Bundle extraBundle;

    @Override
    public int getLayoutId() {
        return R.layout.web_payment_layout;
    }

    @Override
    public void initViews() {
        // When the extra is missing this is null, and the fragment is then given no arguments.
        extraBundle = getIntent().getBundleExtra("extra_bundle");
        binding.footerBinding.arrowIcon.setOnClickListener(new WebPaymentBackClickListener(this));
        WebPaymentFragment fragment = new WebPaymentFragment();
        fragment.setArguments(extraBundle);
        // commitAllowingStateLoss does not throw if the activity's state has already been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // Back never closes the page directly; it goes through the confirmation dialog.
        showCancelDialog();
    }

    public void showCancelDialog() {
        // OK runs WebPaymentCloseTask on the UI thread, while Cancel only dismisses the dialog and
        // leaves the page open.
        new AlertDialog.Builder(this)
                .setMessage(R.string.cancel_payment_question)
                .setPositiveButton(R.string.ok, (dialog, which) -> runOnUiThread(new WebPaymentCloseTask(this)))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    public void cancelPayment() {
        // The caller gets the same bundle back as on a finished payment, and only the result code
        // differs. WebViewChannelActivity verifies the order in both cases.
        setResult(RESULT_CANCELED, new Intent().putExtra("extra_bundle", extraBundle));
        finish();
    }

    /**
     * Called from the page's script thread; the result goes back on the main thread.
     */
    @Override
    public void onPaymentFinished() {
        // setResult has to run before finish for the caller to receive it, and both run here on
        // the main thread.
        runOnUiThread(() -> {
            setResult(RESULT_OK, new Intent().putExtra("extra_bundle", extraBundle));
            finish();
        });
    }

    @Override
    public void onPaymentResult(boolean success) {
        // success is not used. Every reported result ends the page the same way.
        onPaymentFinished();
    }
}
