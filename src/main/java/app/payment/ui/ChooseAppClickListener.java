/*
 * Handles a click on the app-choice control of a UpiPaymentFragment. While the host activity is
 * alive, it logs a choose-app event built from the order handler's extras, the chosen package and
 * the SKU id, then starts payment through the fragment's order handler. A BrowserPaymentHandler
 * opens a browser payment with the created order response. An IntentChannel launches the payment
 * intent for the chosen package. Any other handler type gets only the event.
 */
package app.payment.ui;

import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;

import app.analytics.AnalyticsEvents;
import app.billing.payment.BrowserPaymentHandler;
import app.billing.payment.IntentChannel;
import app.billing.payment.PaymentHandler;
import app.main.core.module.util.ChatHelper;

import java.util.Map;

public final class ChooseAppClickListener implements View.OnClickListener {
   public final UpiPaymentFragment fragment;

   public ChooseAppClickListener(UpiPaymentFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      UpiPaymentFragment fragment = this.fragment;
      // Everything below reads fragment state and may start payment, so clicks that arrive after
      // the activity is gone are dropped here.
      if (ChatHelper.isActivityAlive(fragment.getActivity())) {
         // The Bundle copy constructor is used so that adding package_name leaves the handler's
         // own extras unchanged.
         Bundle params = new Bundle(fragment.orderHelper.extras);
         params.putString("package_name", fragment.selectedApp.packageName);
         String productId = fragment.skuItem.getProductId();
         Map<String, String> eventParams = AnalyticsEvents.createCommonParams();
         // The casts below require createCommonParams to return an ArrayMap. The sku key is put
         // after the bundle params, so it overrides any sku key from the extras.
         Map<String, String> bundleParams = AnalyticsEvents.bundleToParams(params);
         ((ArrayMap)eventParams).putAll(bundleParams);
         ((ArrayMap)eventParams).put("sku", productId);
         AnalyticsEvents.sendEvent("event_payment_choose_app_click", eventParams);
         PaymentHandler handler = fragment.orderHelper;
         // The browser check comes first, so a handler that matches both types takes the browser
         // route.
         if (handler instanceof BrowserPaymentHandler) {
            ((BrowserPaymentHandler)handler).openBrowserPayment(fragment.selectedApp.packageName, fragment.skuItem, fragment.createOrderResponse, false);
         } else if (handler instanceof IntentChannel) {
            ((IntentChannel)handler).launchIntentPayment(fragment.selectedApp.packageName, fragment.skuItem, false);
         }
      }

   }
}
