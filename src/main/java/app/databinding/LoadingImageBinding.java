/*
 * Holds an icon image and a ContentLoadingProgressBar from one layout; the binding declares no
 * variables, so any change to these views is made by code that holds the fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

public abstract class LoadingImageBinding extends ViewDataBinding {

    public final ImageView iconImage;

    public final ContentLoadingProgressBar loadingBar;

    public LoadingImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconImage, ContentLoadingProgressBar loadingBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.loadingBar = loadingBar;
    }
}
