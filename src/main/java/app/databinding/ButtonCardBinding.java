/*
 * Holds direct references to the four views of a card layout (a button, an icon and two texts) so
 * callers reach them without looking them up, while concrete subclasses supply the views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonCardBinding extends ViewDataBinding {

    @NonNull
    public final Button actionButton;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView descText;

    /**
     * Hands the binding component, root and observed-field count to ViewDataBinding, then keeps
     * each view argument in its matching final field.
     */
    public ButtonCardBinding(@Nullable final Object bindingComponent, @NonNull final View root, final int localFieldCount, final Button actionButton, final ImageView iconView, final TextView titleText, final TextView descText) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.titleText = titleText;
        this.descText = descText;
    }

}
