/*
 * Abstract binding base that keeps a negative button, a positive button, a title and a message
 * text view as final fields taken from its constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DualButtonBaseBinding extends ViewDataBinding {
    @NonNull
    public final Button negativeButton;
    @NonNull
    public final Button positiveButton;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView message;

    public DualButtonBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button negativeButton, Button positiveButton, TextView title, TextView message) {
        // Both buttons share the Button type, so swapping the first two arguments compiles but
        // wires each field to the other button.
        super(_bindingComponent, _root, _localFieldCount);
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.title = title;
        this.message = message;
    }
}
