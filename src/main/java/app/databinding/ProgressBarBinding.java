/*
 * Abstract binding base that keeps the ContentLoadingProgressBar a subclass passes in; the
 * component, root and observed-field count go to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressBarBinding extends ViewDataBinding {
  public final ContentLoadingProgressBar progressBar;

  public ProgressBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, ContentLoadingProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
  }
}
