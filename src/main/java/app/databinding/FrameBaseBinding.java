/*
 * Abstract binding base that keeps only a FrameLayout. The ImageView its constructor also takes is
 * accepted but not stored in any field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameBaseBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frame;

    public FrameBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout frame, ImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frame = frame;
    }
}
