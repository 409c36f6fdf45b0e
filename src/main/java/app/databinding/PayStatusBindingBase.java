/*
 * Holds the views of a payment status dialog: three LinearLayout panels, plus the buttons, icons
 * and order texts shown in them. A subclass supplies the fifteen views once through the
 * constructor, which stores them in final fields. No method here changes visibility or text, so
 * which panel shows and what it says is decided by the code using the binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the payment status dialog: loading, pending and result panels with the order details.
 */
public abstract class PayStatusBindingBase extends ViewDataBinding {

    @NonNull
    public final android.widget.Button actionButton;

    @NonNull
    public final android.widget.Button refreshButton;

    /**
     * closeButton is typed ImageView despite its name, so Button-specific calls on it won't
     * compile.
     */
    @NonNull
    public final android.widget.ImageView closeButton;

    @NonNull
    public final android.widget.ImageView loadingImage;

    @NonNull
    public final android.widget.ImageView statusIcon;

    /**
     * The three panel layouts are independent fields. Showing one and hiding the others must be
     * done by callers, because nothing here ties their visibility together.
     */
    @NonNull
    public final android.widget.LinearLayout loadingLayout;

    @NonNull
    public final android.widget.LinearLayout resultLayout;

    @NonNull
    public final android.widget.LinearLayout pendingLayout;

    @NonNull
    public final android.widget.TextView tvFailAgainTip;

    @NonNull
    public final android.widget.TextView amountText;

    @NonNull
    public final android.widget.TextView orderIdText;

    @NonNull
    public final android.widget.TextView statusText;

    @NonNull
    public final android.widget.TextView tvPleaseWait;

    @NonNull
    public final android.widget.TextView payTimeText;

    @NonNull
    public final android.widget.TextView userIdText;

    /**
     * Three ImageViews and seven TextViews arrive in runs of the same type, so argument order
     * alone decides which image or text each field gets. A subclass that reorders them still
     * compiles.
     */
    public PayStatusBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.Button actionButton,
            android.widget.Button refreshButton,
            android.widget.ImageView closeButton,
            android.widget.ImageView loadingImage,
            android.widget.ImageView statusIcon,
            android.widget.LinearLayout loadingLayout,
            android.widget.LinearLayout resultLayout,
            android.widget.LinearLayout pendingLayout,
            android.widget.TextView tvFailAgainTip,
            android.widget.TextView amountText,
            android.widget.TextView orderIdText,
            android.widget.TextView statusText,
            android.widget.TextView tvPleaseWait,
            android.widget.TextView payTimeText,
            android.widget.TextView userIdText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.refreshButton = refreshButton;
        this.closeButton = closeButton;
        this.loadingImage = loadingImage;
        this.statusIcon = statusIcon;
        this.loadingLayout = loadingLayout;
        this.resultLayout = resultLayout;
        this.pendingLayout = pendingLayout;
        this.tvFailAgainTip = tvFailAgainTip;
        this.amountText = amountText;
        this.orderIdText = orderIdText;
        this.statusText = statusText;
        this.tvPleaseWait = tvPleaseWait;
        this.payTimeText = payTimeText;
        this.userIdText = userIdText;
    }
}
