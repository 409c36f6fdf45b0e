/*
 * Handles the two buttons of the intent payment screen that ask whether the payment finished. The
 * incomplete button logs an event and finishes the activity. The completed button logs an event,
 * opens a PaymentPendingDialogFragment that carries the activity params plus the activity's
 * timeout, and then logs that the polling dialog was shown. Clicks on any other view do nothing.
 */
package app.payment.ui;

import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;

import app.analytics.AnalyticsEvents;
import app.payment.flow.PaymentPendingDialogFragment;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.billing.ui.intent.IntentPaymentActivity;

import java.util.Map;

public final class IntentPaymentClickListener implements View.OnClickListener {
   public final IntentPaymentActivity activity;

   public IntentPaymentClickListener(IntentPaymentActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      IntentPaymentActivity activity = this.activity;
      int id = view.getId();
      // The branch is chosen by view id, so one listener instance serves both buttons.
      if (id != R.id.tv_completed) {
         if (id == R.id.tv_incomplete) {
            Bundle params = activity.params;
            // Each analytics event is skipped while activity.params is null, but the finish and
            // dialog steps still run.
            if (params != null) {
               Map<String, String> eventParams = AnalyticsEvents.createCommonParams();
               Map<String, String> bundleParams = AnalyticsEvents.bundleToParams(params);
               ((ArrayMap)eventParams).putAll(bundleParams);
               AnalyticsEvents.sendEvent("event_upi_payment_incomplete_click", eventParams);
            }

            activity.finish();
         }
      } else {
         Bundle params = activity.params;
         if (params != null) {
            Map<String, String> eventParams = AnalyticsEvents.createCommonParams();
            Map<String, String> bundleParams = AnalyticsEvents.bundleToParams(params);
            ((ArrayMap)eventParams).putAll(bundleParams);
            AnalyticsEvents.sendEvent("event_upi_payment_complete_click", eventParams);
         }

         Bundle dialogParams = activity.params;
         int timeOut = activity.timeOutSeconds;
         PaymentPendingDialogFragment dialog = new PaymentPendingDialogFragment();
         Bundle arguments = new Bundle();
         // The arguments are a fresh Bundle, so adding pendingTimeOut does not touch the activity
         // params. With null params, only pendingTimeOut is passed, for example 60 if
         // timeOutSeconds is 60.
         if (dialogParams != null) {
            arguments.putAll(dialogParams);
         }

         arguments.putInt("pendingTimeOut", timeOut);
         dialog.setArguments(arguments);
         // The tag PaymentSuccess lets the dialog be looked up by that name in the activity's
         // support fragment manager.
         dialog.show(activity.getSupportFragmentManager(), "PaymentSuccess");
         Bundle showParams = activity.params;
         if (showParams != null) {
            Map<String, String> eventParams = AnalyticsEvents.createCommonParams();
            Map<String, String> bundleParams = AnalyticsEvents.bundleToParams(showParams);
            ((ArrayMap)eventParams).putAll(bundleParams);
            AnalyticsEvents.sendEvent("event_upi_payment_polling_dialog_show", eventParams);
         }
      }

   }
}
