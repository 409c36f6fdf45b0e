/*
 * Holds typed references to a CardView together with its action Button and title TextView, handed
 * in by a concrete subclass through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardButtonBinding extends ViewDataBinding {

    public final Button actionButton;
    public final CardView cardView;
    public final TextView titleText;

    /**
     * The component, root and fieldCount go to ViewDataBinding as they are.
     */
    public CardButtonBinding(Object component, View root, int fieldCount, Button action, CardView card, TextView title) {
        super(component, root, fieldCount);
        this.actionButton = action;
        this.cardView = card;
        this.titleText = title;
    }

}
