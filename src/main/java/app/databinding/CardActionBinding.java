/*
 * Holds a card layout's confirm button, card container and title and message text views. A
 * subclass constructor sets them once and forwards the rest to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardActionBinding extends ViewDataBinding {
    public final Button confirmButton;
    public final CardView cardContainer;
    public final TextView messageText;
    public final TextView titleText;

    /**
     * titleText comes before messageText. Both are TextView, so passing them swapped still
     * compiles.
     */
    public CardActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button confirmButton, CardView cardContainer, TextView titleText, TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.cardContainer = cardContainer;
        this.titleText = titleText;
        this.messageText = messageText;
    }
}
