/*
 * Keeps a final reference to an IntentPaymentActivity and exposes it as a payment result listener;
 * it declares no methods of its own.
 */
package app.payment.ui;

import app.payment.flow.PaymentResultDialogFragment;

import com.galtavik.happy.module.billing.ui.intent.IntentPaymentActivity;

public class IntentPaymentActivityHolder implements PaymentResultDialogFragment.PaymentResultListener
{
    public final IntentPaymentActivity activity;

    public IntentPaymentActivityHolder(IntentPaymentActivity activity) {
        this.activity = activity;
    }

}
