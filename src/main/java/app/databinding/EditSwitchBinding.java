/*
 * Abstract holder for an input row: a ConstraintLayout container with an EditText, a clearButton
 * ImageButton, a SwitchButton and a divider view. Subclasses pass the views they found into the
 * constructor, which stores them in public final fields after the base binding setup.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.utility.SwitchButton;

public abstract class EditSwitchBinding extends ViewDataBinding {
  public final ConstraintLayout container;

  public final EditText input;

  public final ImageButton clearButton;

  public final SwitchButton switchButton;

  public final View divider;

  public EditSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, EditText input, ImageButton clearButton,
      SwitchButton switchButton, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.input = input;
    this.clearButton = clearButton;
    this.switchButton = switchButton;
    this.divider = divider;
  }
}
