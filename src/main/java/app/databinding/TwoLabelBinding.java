/*
 * Abstract binding holding two TextViews, labelView and textValue, as non-null final fields set
 * once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class TwoLabelBinding extends ViewDataBinding {

    @NonNull
    public final TextView labelView;
    @NonNull
    public final TextView textValue;

    /**
     * Stores the first view as labelView and the second as textValue.
     */
    public TwoLabelBinding(@Nullable final Object bindingComponent, @NonNull final View root, final int localFieldCount, final TextView labelView, final TextView textValue) {
        super(bindingComponent, root, localFieldCount);
        this.labelView = labelView;
        this.textValue = textValue;
    }

}
