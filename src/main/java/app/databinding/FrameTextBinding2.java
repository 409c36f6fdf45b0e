/*
 * Abstract data binding base that keeps a frame container, an icon, and title and subtitle text
 * views, all set once by the subclass constructor and exposed as public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FrameTextBinding2 extends ViewDataBinding {

    public final FrameLayout container;
    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;

    public FrameTextBinding2(Object component, View root, int varCount, FrameLayout container, ImageView icon, FrameLayout root1, TextView title, TextView subtitle) {
        super(component, root, varCount);
        this.container = container;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

}
