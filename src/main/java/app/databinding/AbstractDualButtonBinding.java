/*
 * Binding base for a layout with a left and a right button, each paired with a text view. The
 * constructor registers the root with ViewDataBinding and stores all four views as final fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractDualButtonBinding extends ViewDataBinding{


    @NonNull
    public final android.widget.Button leftButton;

    @NonNull
    public final android.widget.TextView titleText;

    @NonNull
    public final android.widget.Button rightButton;

    @NonNull
    public final android.widget.TextView subtitleText;

    /**
     * Parameters alternate Button and TextView, so their order must match the subclass call.
     */
    public AbstractDualButtonBinding(Object bindingComponent, View root_, int localFieldCount
        ,android.widget.Button leftButton
        ,android.widget.TextView titleText
        ,android.widget.Button rightButton
        ,android.widget.TextView subtitleText
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.leftButton = leftButton;
        this.titleText = titleText;
        this.rightButton = rightButton;
        this.subtitleText = subtitleText;
    }

}
