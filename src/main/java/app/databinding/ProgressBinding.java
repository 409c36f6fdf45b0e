/*
 * Exposes a progress bar and its loading text view from a bound layout so callers can show, hide
 * or update both directly.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressBinding extends ViewDataBinding {
  public final TextView loadingTv;

  public final ProgressBar pb;

  public ProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar pb, TextView loadingTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pb = pb;
    this.loadingTv = loadingTv;
  }
}
