/*
 * Abstract binding holding a title and a value text view, with no bound variables.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextPairBinding extends ViewDataBinding {
    public final TextView valueText;
    public final TextView titleText;
    
    /**
     * The title comes before the value in the arguments, the reverse of the field order.
     */
    public TextPairBinding(final Object o, final View view, final int n, final TextView titleText, final TextView valueText) {
        super(o, view, n);
        this.titleText = titleText;
        this.valueText = valueText;
    }
}
