/*
 * Abstract binding base holding three ImageViews and a label TextView, with public mEnabled and
 * mChecked fields beside abstract setEnabled and setChecked that each subclass implements. The
 * constructor only stores the views after ViewDataBinding has taken the component, root and
 * observed-field count.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ToggleImagesBinding extends ViewDataBinding {
  public final ImageView firstImage;

  public final ImageView secondImage;

  public final ImageView thirdImage;

  public final TextView label;

  public boolean mEnabled;

  public boolean mChecked;

  public ToggleImagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView firstImage, ImageView secondImage, ImageView thirdImage, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.label = label;
  }

  public abstract void setEnabled(boolean enabled);

  public abstract void setChecked(boolean checked);
}
