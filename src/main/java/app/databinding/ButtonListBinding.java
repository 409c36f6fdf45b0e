/*
 * Gives a data-binding layout a typed reference to its LinearLayout, which subclasses supply
 * through the constructor along with the component, root and field count.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonListBinding extends ViewDataBinding {

    public final LinearLayout linearLayout;

    public ButtonListBinding(Object component, View root, int fieldCount, Button button,
            LinearLayout layout) {
        super(component, root, fieldCount);
        this.linearLayout = layout;
    }
}
