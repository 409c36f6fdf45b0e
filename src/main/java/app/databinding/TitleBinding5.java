/*
 * Holds the single title TextView of a bound layout as a final field for direct text updates.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding5 extends ViewDataBinding {
  public final TextView titleTv;

  public TitleBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTv = titleTv;
  }
}
