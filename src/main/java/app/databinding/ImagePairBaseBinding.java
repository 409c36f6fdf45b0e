/*
 * Abstract binding base that keeps two ImageViews and declares a url string field. Its abstract
 * setUrl leaves it to each subclass how a url, which may be null, is stored and applied.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ImagePairBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageA;
    @NonNull
    public final ImageView imageB;
    public String mUrl;

    public ImagePairBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageA, ImageView imageB) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageA = imageA;
        this.imageB = imageB;
    }

    public abstract void setUrl( @Nullable String Url);
}
