/*
 * Holds typed references to an arrow icon, an avatar icon, the row's LinearLayout and a value
 * text, so code can update these views directly.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class IconRowBinding3 extends ViewDataBinding {
  public final AppCompatImageView arrowIcon;

  public final ImageView avatarIcon;

  public final LinearLayout rowLayout;

  public final TextView valueText;

  /**
   * Arguments are matched by position, so a subclass that passes views out of order can bind the
   * wrong view to a field.
   */
  public IconRowBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView arrowIcon, ImageView avatarIcon, LinearLayout rowLayout, TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowIcon = arrowIcon;
    this.avatarIcon = avatarIcon;
    this.rowLayout = rowLayout;
    this.valueText = valueText;
  }
}
