/*
 * Finishes the given IntentPaymentActivity when the dialog it listens to is cancelled, so
 * cancelling that dialog also closes the payment screen.
 */
package app.payment.ui;

import android.content.DialogInterface;

import com.galtavik.happy.module.billing.ui.intent.IntentPaymentActivity;

public final class IntentCancelListener implements DialogInterface.OnCancelListener {
   public final IntentPaymentActivity activity;

   public IntentCancelListener(IntentPaymentActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onCancel(DialogInterface dialog) {
      this.activity.finish();
   }
}
