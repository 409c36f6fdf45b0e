/*
 * Abstract holder that keeps a FrameLayout and an ImageView in public final fields, filled in by a
 * subclass constructor after the base binding setup.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageFrameBinding extends ViewDataBinding {
  public final FrameLayout frame;

  public final ImageView image;

  public ImageFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frame, ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frame = frame;
    this.image = image;
  }
}
