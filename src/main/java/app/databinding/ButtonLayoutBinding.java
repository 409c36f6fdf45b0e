/*
 * Keeps typed references to one action button and a ConstraintLayout from a bound layout, plus a
 * public listener field.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonLayoutBinding extends ViewDataBinding {
  /**
   * Nothing in this class assigns it, so it stays null until a caller or subclass sets it.
   */
  public View.OnClickListener mClickListener;

  public final Button btnAction;

  public final ConstraintLayout rootLayout;

  public ButtonLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAction, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
    this.rootLayout = rootLayout;
  }
}
