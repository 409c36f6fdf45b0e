/*
 * Abstract binding with one TextView label and a String textValue field, for which no setter is
 * declared in this class.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextLabelBinding extends ViewDataBinding {
    public final TextView labelView;
    public String textValue;
    
    public TextLabelBinding(final Object o, final View view, final int n, final TextView labelView) {
        super(o, view, n);
        this.labelView = labelView;
    }
}
