/*
 * Shows a non-cancelable notice dialog whose only exit is its close text. Back presses, outside
 * touches and isCancelable are all blocked, and the close click dismisses the dialog and notifies
 * closeListener. onCreateView prepares the window before inflating, and onStart sizes the window
 * once the dialog window exists.
 */
package app.payment.flow;

public class OrderFailedDialogFragment extends app.videocall.ui.SafeDialogFragment {
  public static final int DEFAULT_STATUS;
  public android.view.View.OnClickListener closeListener;
  public app.databinding.ThreeTextBinding4 binding;

  @Override
  public void setupDialogWindow() {
    {
      {
        if ((this.getDialog() == null) || (this.getDialog().getWindow() == null)) {
          return;
        }
      }
      {
        this.getDialog().setCanceledOnTouchOutside(false);
        this.getDialog().setOnKeyListener(app.payment.flow.BackKeyListener.INSTANCE);
        this.getDialog().getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0));
        // Feature 1 is Window.FEATURE_NO_TITLE. requestFeature has to run before the content view
        // is set, which is why setupDialogWindow is called at the top of onCreateView.
        this.getDialog().getWindow().requestFeature(1);
        this.getDialog().getWindow().setWindowAnimations(com.live.veegopro.chat.R.style.bottomDialogAnim);
      }
    }
  }

  @Override
  public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
    {
      this.setupDialogWindow();
      {
        this.binding = ((app.databinding.ThreeTextBinding4)androidx.databinding.DataBindingUtil.inflate(inflater, com.live.veegopro.chat.R.layout.layout_create_order_failed, container, false));
        this.binding.textView2.setOnClickListener(new OrderFailedCloseClickListener(this));
        {
          return this.binding.getRoot();
        }
      }
    }
  }

  @Override
  public boolean isCancelable() {
    {
      return false;
    }
  }

  @Override
  public void onStart() {
    {
      super.onStart();
      {
        android.app.Dialog dialog = this.getDialog();
        {
          if ((dialog != null) && (dialog.getWindow() != null)) {
            // The width is the screen width minus two 30 dp margins, and -2 is WRAP_CONTENT
            // height. With a 1080 px screen and dp2px(30.0F) returning 90, the window is 900 px
            // wide.
            dialog.getWindow().setLayout((int)(com.galtavik.happy.utility.UIHelper.getScreenWidth(com.galtavik.happy.MiApp.instance) - (app.util2.AppUtils.dp2px(30.0F) * 2)), (-2));
          }
        }
      }
    }
  }

  public OrderFailedDialogFragment() {
    super();
  }

  static {
    DEFAULT_STATUS = 0;
  }
}
