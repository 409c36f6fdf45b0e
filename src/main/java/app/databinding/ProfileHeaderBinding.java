/*
 * Abstract binding base for a profile header: an avatar image, name, description and status texts,
 * an icon image, a FrameLayout container and a ConstraintLayout root. It only keeps the views a
 * subclass resolves. Each goes into a final field after the ViewDataBinding constructor receives
 * the component, root and observed-field count.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileHeaderBinding extends ViewDataBinding {
  public final ImageView avatarImage;

  public final TextView nameText;

  public final TextView descText;

  public final ImageView iconImage;

  public final FrameLayout container;

  public final TextView statusText;

  public final ConstraintLayout rootLayout;

  public ProfileHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarImage, TextView nameText, TextView descText, ImageView iconImage,
      FrameLayout container, TextView statusText, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.descText = descText;
    this.iconImage = iconImage;
    this.container = container;
    this.statusText = statusText;
    this.rootLayout = rootLayout;
  }
}
