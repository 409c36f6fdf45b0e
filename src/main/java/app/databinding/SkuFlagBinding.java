/*
 * Holds the views of an SKU item row, set once by a subclass constructor: a flag view, title,
 * price and discount texts and the root LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.module.billing.ui.coin.SkuItemFlagView;

public abstract class SkuFlagBinding extends ViewDataBinding {
    public final SkuItemFlagView flagView;
    public final TextView discountText;
    public final LinearLayout rootLayout;
    public final TextView priceText;
    public final TextView titleText;

    /**
     * The three TextView parameters come in the order priceText, titleText, discountText. That
     * order is the only thing tying each argument to its field.
     */
    public SkuFlagBinding(Object _bindingComponent, View _root, int _localFieldCount,
        SkuItemFlagView flagView, ImageView flagIcon, LinearLayout rootLayout, TextView priceText,
        TextView titleText, TextView discountText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flagView = flagView;
        this.discountText = discountText;
        this.rootLayout = rootLayout;
        this.priceText = priceText;
        this.titleText = titleText;
    }
}
