/*
 * Starts payment for the method selected on InvokePaymentFragment. It first checks that the
 * activity is valid and that a selected item, a SKU and a non-empty channel list exist. It then
 * finds the channel whose hash code equals the selected item's id, logs a start-method event from
 * that channel's extras and the SKU id, gives the channel the child fragment manager and launches
 * it. A failed check or an unmatched id leaves the click without effect.
 */
package app.payment.ui;

import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;

import app.analytics.AnalyticsEvents;
import app.billing.payment.PaymentHandler;

import com.galtavik.happy.utility.UIHelper;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class PaymentMethodClickListener implements View.OnClickListener {
   public final InvokePaymentFragment fragment;

   public PaymentMethodClickListener(InvokePaymentFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      InvokePaymentFragment fragment = this.fragment;
      if (UIHelper.isValidActivity(fragment.getActivity())) {
         if (fragment.selectedItem != null) {
            if (fragment.skuItem != null) {
               List channels = fragment.paymentChannels;
               if (channels != null && !channels.isEmpty()) {
                  Iterator iterator = fragment.paymentChannels.iterator();

                  // the selected item refers to its payment channel by the channel's hash code
                  PaymentHandler handler;
                  // This is a linear scan in which the first match wins. handler ends as null when
                  // the list runs out without a match.
                  while(true) {
                     if (!iterator.hasNext()) {
                        handler = null;
                        break;
                     }

                     handler = (PaymentHandler)iterator.next();
                     if (handler.hashCode() == fragment.selectedItem.itemId) {
                        break;
                     }
                  }

                  if (handler != null) {
                     Bundle extras = handler.extras;
                     // The sku key is put after the extras, so it overrides any sku key that the
                     // extras carry.
                     String productId = fragment.skuItem.getProductId();
                     Map<String, String> eventParams = AnalyticsEvents.createCommonParams();
                     Map<String, String> bundleParams = AnalyticsEvents.bundleToParams(extras);
                     ((ArrayMap)eventParams).putAll(bundleParams);
                     ((ArrayMap)eventParams).put("sku", productId);
                     AnalyticsEvents.sendEvent("event_payment_start_method_click", eventParams);
                     // This is assigned before launch, so the handler already holds this
                     // fragment's child manager while launch runs.
                     handler.fragmentManager = fragment.getChildFragmentManager();
                     handler.launch(fragment.getActivity(), fragment.skuItem, new PaymentHolder(fragment));
                  }
               }
            }
         }
      }

   }
}
