/*
 * Binding base pairing a radio button with a label text view. Both are stored as final fields
 * after the super call registers the root and the observed field count with ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractRadioTextBinding extends ViewDataBinding{


    @NonNull
    public final android.widget.RadioButton radioButton;

    @NonNull
    public final android.widget.TextView labelText;

    public AbstractRadioTextBinding(Object bindingComponent, View root_, int localFieldCount
        ,android.widget.RadioButton radioButton
        ,android.widget.TextView labelText
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.radioButton = radioButton;
        this.labelText = labelText;
    }

}
