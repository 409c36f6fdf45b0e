/*
 * Holds typed references to the views of an action panel layout for data binding. A subclass
 * builds it with the views it found, and the super call registers the root and the count of
 * observed fields with ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractActionPanelBinding extends ViewDataBinding{


    @NonNull
    public final android.widget.Button actionButton;

    @NonNull
    public final android.widget.TextView titleText;

    @NonNull
    public final android.widget.TextView subtitleText;

    /**
     * Only the button and the two text views become fields.
     */
    public AbstractActionPanelBinding(Object bindingComponent, View root_, int localFieldCount
        ,android.widget.Button actionButton
        ,androidx.constraintlayout.widget.ConstraintLayout rootLayout
        ,android.widget.ImageView iconImage
        ,android.widget.ImageView stateImage
        ,android.widget.TextView titleText
        ,android.widget.TextView subtitleText
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}
