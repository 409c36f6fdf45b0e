/*
 * Abstract data binding base for a product item that keeps a flag view and price, title and
 * description text views as public final fields set by the subclass constructor. Component, root
 * and variable count go to ViewDataBinding unchanged.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.module.billing.ui.coin.SkuItemFlagView;

public abstract class SkuItemBinding extends ViewDataBinding {

    public final SkuItemFlagView flag;
    public final TextView priceText;
    public final TextView titleText;
    public final TextView descText;

    public SkuItemBinding(Object component, View root, int varCount, SkuItemFlagView flag, ImageView icon, TextView priceText, TextView titleText, TextView descText) {
        super(component, root, varCount);
        this.flag = flag;
        this.priceText = priceText;
        this.titleText = titleText;
        this.descText = descText;
    }

}
