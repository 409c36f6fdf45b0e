/*
 * Holds the left and right buttons of a two-button layout for a data binding, storing the two
 * views passed to its constructor unchanged.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class DualButtonBinding extends ViewDataBinding {
    public final Button leftButton;
    public final Button rightButton;

    public DualButtonBinding(Object bindingComponent, View root, int localFieldCount, Button left, Button right) {
        super(bindingComponent, root, localFieldCount);
        this.leftButton = left;
        this.rightButton = right;
    }

}
