/*
 * Abstract holder for three RoundedImageView avatars, stored in the public final fields
 * avatarFirst, avatarSecond and avatarThird by a subclass constructor after the base binding
 * setup.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public abstract class RoundedImagesBinding extends ViewDataBinding {
  public final RoundedImageView avatarFirst;

  public final RoundedImageView avatarSecond;

  public final RoundedImageView avatarThird;

  public RoundedImagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView avatarFirst, RoundedImageView avatarSecond, RoundedImageView avatarThird) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarFirst = avatarFirst;
    this.avatarSecond = avatarSecond;
    this.avatarThird = avatarThird;
  }
}
