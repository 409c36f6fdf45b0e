/*
 * Forwards a click on a row to the binder's clickListener, passing the row's UpiAppItem. The
 * binder's clickListener must be set before any click arrives.
 */
package app.payment.ui;

import android.view.View;

public final class PaymentItemClickListener implements View.OnClickListener {
   public final UpiItemBinder adapter;
   public final UpiAppItem item;

   public PaymentItemClickListener(UpiItemBinder adapter, UpiAppItem item) {
      this.adapter = adapter;
      this.item = item;
   }

   @Override
   public final void onClick(View view) {
      UpiItemBinder adapter = this.adapter;
      UpiAppItem item = this.item;
      adapter.clickListener.onItemClick(item);
   }
}
