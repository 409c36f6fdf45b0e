/*
 * Holds typed references to an avatar image and a badge icon from one bound layout, so callers
 * reach both views without looking them up.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public abstract class AvatarBinding7 extends ViewDataBinding {
  public final RoundedImageView avatarImage;

  public final ImageView badgeIcon;

  /**
   * The views are matched by position, and _localFieldCount is passed straight to ViewDataBinding.
   */
  public AvatarBinding7(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView avatarImage, ImageView badgeIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.badgeIcon = badgeIcon;
  }
}
