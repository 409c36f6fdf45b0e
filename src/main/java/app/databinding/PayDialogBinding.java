/*
 * Abstract data binding base for a dialog that keeps a confirm button, a close icon and four text
 * views (title, message, price, footer) as public final fields set by the subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class PayDialogBinding extends ViewDataBinding {

    public final Button confirmButton;
    public final ImageView closeIcon;
    public final TextView titleText;
    public final TextView messageText;
    public final TextView priceText;
    public final TextView footerText;

    /**
     * Arguments are assigned by position, so callers must pass the views in exactly this order.
     */
    public PayDialogBinding(Object component, View root, int varCount, Button button, ConstraintLayout cardLayout, ImageView bgIcon, ImageView iconBg, ImageView closeIcon, TextView title, TextView message, TextView price, TextView footer) {
        super(component, root, varCount);
        this.confirmButton = button;
        this.closeIcon = closeIcon;
        this.titleText = title;
        this.messageText = message;
        this.priceText = price;
        this.footerText = footer;
    }

}
