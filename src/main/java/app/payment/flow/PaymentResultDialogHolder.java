/*
 * Builds, but does not show, an AlertDialog with two clickable texts. Both texts pass the click to
 * the given listener and then close the dialog, and touches outside the dialog do not cancel it.
 */
package app.payment.flow;

public class PaymentResultDialogHolder {
  public androidx.appcompat.app.AlertDialog dialog;
  public app.databinding.TripleTextBinding3 binding;

  public PaymentResultDialogHolder(android.content.Context context, android.view.View.OnClickListener listener) {
    super();
    {
      androidx.appcompat.app.AlertDialog ad = new androidx.appcompat.app.AlertDialog.Builder(context).create();
      // The dialog is stored before the click listeners are built, because they read it from this
      // holder when clicked.
      this.dialog = ad;
      {
        app.databinding.TripleTextBinding3 base = ((app.databinding.TripleTextBinding3)androidx.databinding.DataBindingUtil.inflate(android.view.LayoutInflater.from(context), com.live.veegopro.chat.R.layout.dialog_choose_payment_result, null, false));
        this.binding = base;
        {
          base.firstText.setOnClickListener(new DialogDismissClickListener(this, listener));
          this.binding.secondText.setOnClickListener(new DialogDismissAfterClickListener(this, listener));
          ad.setCanceledOnTouchOutside(false);
          ad.setView(this.binding.getRoot());
        }
      }
    }
  }
}
