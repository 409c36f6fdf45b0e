/*
 * Holds a title and a subtitle text view for a data binding; the constructor's desc argument
 * becomes subtitleText.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DualTextBinding extends ViewDataBinding {
    public final TextView titleText;
    public final TextView subtitleText;

    public DualTextBinding(Object bindingComponent, View root, int localFieldCount, TextView title, TextView desc) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = title;
        this.subtitleText = desc;
    }
}
