/*
 * Binding base that exposes a frame layout and a label text view as fields. The icon and the outer
 * linear layout passed to the constructor are reachable only through the root view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractFrameTextBinding extends ViewDataBinding{


    @NonNull
    public final android.widget.FrameLayout frameLayout;

    @NonNull
    public final android.widget.TextView labelText;

    public AbstractFrameTextBinding(Object bindingComponent, View root_, int localFieldCount
        ,android.widget.ImageView iconImage
        ,android.widget.LinearLayout rootLayout
        ,android.widget.FrameLayout frameLayout
        ,android.widget.TextView labelText
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.frameLayout = frameLayout;
        this.labelText = labelText;
    }

}
