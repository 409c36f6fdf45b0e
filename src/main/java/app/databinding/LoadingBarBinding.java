/*
 * Base binding for a layout with a ContentLoadingProgressBar; the constructor forwards component,
 * root and field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

public abstract class LoadingBarBinding extends ViewDataBinding {

    public LoadingBarBinding(Object component, View root, int fieldCount, ContentLoadingProgressBar progress) {
        super(component, root, fieldCount);
    }

}
