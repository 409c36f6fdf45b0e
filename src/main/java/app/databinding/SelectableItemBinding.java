/*
 * Abstract binding base for an item with a title text, a public ProfileActionListener field and an
 * abstract setItem for subclasses to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.profile.listener.ProfileActionListener;

public abstract class SelectableItemBinding extends ViewDataBinding {
  public final TextView titleText;

  public ProfileActionListener mItem;

  public SelectableItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }

  /**
   * How the listener is stored and bound is decided by each subclass.
   */
  public abstract void setItem(ProfileActionListener item);
}
