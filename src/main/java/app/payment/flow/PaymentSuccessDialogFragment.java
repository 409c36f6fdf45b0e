/*
 * Bottom sheet confirming a payment, whose single button finishes the host activity; dismissing
 * the sheet any other way finishes it too.
 */
package app.payment.flow;

public class PaymentSuccessDialogFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
  public app.databinding.ButtonTextBaseBinding binding;

  @Override
  public void show(androidx.fragment.app.FragmentManager manager, java.lang.String tag) {
    // If show throws IllegalStateException because the manager has already saved its state, the
    // fragment is added with commitAllowingStateLoss instead, unless it is already added.
    try {
      super.show(manager, tag);
    } catch (java.lang.IllegalStateException exception) {
      if (!(this.isAdded())) {
        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
      }
    }
  }

  @Override
  public void dismissAllowingStateLoss() {
    {
      // Dismissing after the state is saved can throw IllegalStateException, which is ignored
      // here.
      try {
        super.dismissAllowingStateLoss();
      } catch (java.lang.IllegalStateException ignore) {
      }
    }
  }

  @Override
  public void onDismiss(android.content.DialogInterface dialog) {
    {
      super.onDismiss(dialog);
      {
        // The activity is finished only while it is still valid.
        if (com.galtavik.happy.utility.UIHelper.isValidActivity(this.getActivity())) {
          this.getActivity().finish();
        }
      }
    }
  }

  @Override
  public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
    this.binding = (app.databinding.ButtonTextBaseBinding)androidx.databinding.DataBindingUtil.inflate(inflater, com.live.veegopro.chat.R.layout.dialog_payment_success, null, false);
    // The button goes through SuccessDialogCloseClickListener, which finishes the activity rather
    // than dismissing the sheet.
    this.binding.button.setOnClickListener(new SuccessDialogCloseClickListener(this));
    return this.binding.getRoot();
  }

  @Override
  public void onStart() {
    {
      super.onStart();
    }
  }

  public PaymentSuccessDialogFragment() {
    super();
  }
}
