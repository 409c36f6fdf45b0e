/*
 * Abstract binding base that keeps a rounded avatar, a name TextView and a LinearLayout container
 * for subclasses, plus a label string that subclasses apply through setLabel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

// BaseLayout: Base template for views with a rounded avatar and label
public abstract class BaseRoundedBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final RoundedImageView avatarView;
    public final TextView nameView;
    public String label;

    /**
     * The name view comes first and the container last in the parameters, the reverse of the field
     * declaration order.
     */
    public BaseRoundedBinding(Object dataBindingComponent, View root, int localFieldCount,
                               TextView nameView, RoundedImageView avatarView, ImageView icon, LinearLayout container) {
        super(dataBindingComponent, root, localFieldCount);
        this.nameView = nameView;
        this.avatarView = avatarView;
        this.container = container;
    }

    public abstract void setLabel(String label);
}
