/*
 * Holds the title text, message text and confirm button of a dialog layout as final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogBinding extends ViewDataBinding {

    public final TextView titleText;

    public final TextView messageText;

    public final Button confirmButton;

    /**
     * Arguments are positional: titleText, iconImage, messageText and confirmButton must arrive in
     * that order.
     */
    public DialogBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, ImageView iconImage, TextView messageText, Button confirmButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.messageText = messageText;
        this.confirmButton = confirmButton;
    }
}
