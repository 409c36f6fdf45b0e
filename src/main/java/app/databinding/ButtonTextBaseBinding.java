/*
 * Abstract binding base that keeps one Button and one TextView as final fields. They are set once
 * from the constructor arguments and never reassigned, for a concrete subclass to supply.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonTextBaseBinding extends ViewDataBinding {
    @NonNull
    public final Button button;
    @NonNull
    public final TextView text;

    public ButtonTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button button, TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.text = text;
    }
}
