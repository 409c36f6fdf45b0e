/*
 * Abstract data binding base exposing a label text view set by the subclass constructor, after
 * component, root and variable count are passed to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LabelBinding extends ViewDataBinding {

    public final TextView label;

    public LabelBinding(Object component, View root, int varCount, ImageView icon, TextView label) {
        super(component, root, varCount);
        this.label = label;
    }

}
