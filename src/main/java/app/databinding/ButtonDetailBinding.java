/*
 * Gives typed access to an OK button and two text views in a bound layout. It leaves
 * setClickListener abstract, so each concrete binding decides how the listener in mClickListener
 * is applied.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonDetailBinding extends ViewDataBinding {
  public View.OnClickListener mClickListener;

  public final Button okBtn;

  public final TextView msgTv;

  public final TextView titleTv;

  public ButtonDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button okBtn, TextView msgTv, ImageView imgView, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.okBtn = okBtn;
    this.msgTv = msgTv;
    this.titleTv = titleTv;
  }

  /**
   * Declared here so callers can hand over one listener without knowing the concrete binding
   * class.
   */
  public abstract void setClickListener(View.OnClickListener clickListener);
}
