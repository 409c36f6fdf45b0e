/*
 * Wraps an InvokePaymentFragment; PaymentMethodClickListener passes one to handler.launch.
 */
package app.payment.ui;

public final class PaymentHolder {
   public final InvokePaymentFragment owner;

   public PaymentHolder(InvokePaymentFragment owner) {
      this.owner = owner;
   }
}
