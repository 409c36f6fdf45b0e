/*
 * Dismisses the given BaseInvokeFragment on any click, whichever view was clicked.
 */
package app.payment.ui;

import android.view.View;

import com.galtavik.happy.module.billing.ui.intent.BaseInvokeFragment;

public final class DismissClickListener implements View.OnClickListener {
   public final BaseInvokeFragment fragment;

   public DismissClickListener(BaseInvokeFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      this.fragment.dismiss();
   }
}
