/*
 * Abstract data binding base that stores a button and a message text view given by the subclass
 * constructor, passing component, root and variable count straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonTextBinding extends ViewDataBinding {

    public final Button actionButton;
    public final TextView messageText;

    public ButtonTextBinding(Object component, View root, int varCount, Button button, TextView message) {
        super(component, root, varCount);
        this.actionButton = button;
        this.messageText = message;
    }

}
