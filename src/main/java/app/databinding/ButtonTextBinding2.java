/*
 * Holds a layout's action button and two text views for a subclass to supply. Parameters run
 * actionButton, titleText, messageText, so swapping the two TextView arguments would compile yet
 * bind the wrong views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonTextBinding2 extends ViewDataBinding {
    public final Button actionButton;
    public final TextView messageText;
    public final TextView titleText;

    public ButtonTextBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        Button actionButton, TextView titleText, TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.messageText = messageText;
    }
}
