/*
 * Abstract binding base that holds a layered image, a text view and a rounded avatar for a
 * subclass. It also carries a checked state that each subclass applies through setChecked.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.ui.widgets.MultiLayerImageView;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

// BaseLayout: Base template for MultiLayer container views
public abstract class BaseMultiLayerBinding extends ViewDataBinding {
    public final MultiLayerImageView imageView;
    public final TextView textView;
    public final RoundedImageView avatarView;
    /**
     * A plain public field; whether it stays in step with setChecked depends on each subclass's
     * implementation.
     */
    public boolean checked;

    public BaseMultiLayerBinding(Object dataBindingComponent, View root, int localFieldCount, FrameLayout container, MultiLayerImageView imageView, TextView textView, RoundedImageView avatarView) {
        super(dataBindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.textView = textView;
        this.avatarView = avatarView;
    }

    public abstract void setChecked(boolean checked);
}
