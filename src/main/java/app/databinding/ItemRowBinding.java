/*
 * Abstract binding for a list row that exposes a title text, a value text and an icon inside a
 * LinearLayout container, with no bound variables of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemRowBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView valueText;

    /**
     * Subclasses must pass views in the order title, container, icon, value; each is kept in the
     * final field of the same role.
     */
    public ItemRowBinding(@Nullable final Object bindingComponent, @NonNull final View root, final int localFieldCount, final TextView titleText, final LinearLayout container, final ImageView iconView, final TextView valueText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.container = container;
        this.iconView = iconView;
        this.valueText = valueText;
    }

}
