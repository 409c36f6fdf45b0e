/*
 * Binding base for an option row with an icon, a divider, an option container, a check image, a
 * radio button and a label. Each is stored as a final field once ViewDataBinding has registered
 * the root view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractRadioOptionBinding extends ViewDataBinding{


    @NonNull
    public final android.widget.ImageView iconImage;

    @NonNull
    public final android.view.View divider;

    @NonNull
    public final android.widget.LinearLayout optionLayout;

    @NonNull
    public final android.widget.ImageView checkImage;

    @NonNull
    public final android.widget.RadioButton radioButton;

    @NonNull
    public final android.widget.TextView labelText;

    /**
     * The inner linear layout arrives between the check image and the radio button but is not
     * exposed. The two ImageView parameters share a type, so their order must match the caller.
     */
    public AbstractRadioOptionBinding(Object bindingComponent, View root_, int localFieldCount
        ,android.widget.ImageView iconImage
        ,android.view.View divider
        ,android.widget.LinearLayout optionLayout
        ,android.widget.ImageView checkImage
        ,android.widget.LinearLayout linearLayout
        ,android.widget.RadioButton radioButton
        ,android.widget.TextView labelText
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.iconImage = iconImage;
        this.divider = divider;
        this.optionLayout = optionLayout;
        this.checkImage = checkImage;
        this.radioButton = radioButton;
        this.labelText = labelText;
    }

}
