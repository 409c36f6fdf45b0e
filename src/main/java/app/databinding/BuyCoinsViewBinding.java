/*
 * Holds the views of a coin package item: a coin image and count, a reward text, a price text, a
 * VIP text and a SkuItemFlagView, inside a ConstraintLayout. A subclass supplies them to the
 * constructor, which stores them in final fields. Filling in prices or rewards is left to the code
 * that uses this binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of a coin package item: coin image and count, reward, price and flag.
 */
public abstract class BuyCoinsViewBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView countText;

    @NonNull
    public final android.widget.LinearLayout coinParent;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    @NonNull
    public final android.widget.TextView rewardText;

    @NonNull
    public final android.widget.ImageView coinImage;

    @NonNull
    public final com.galtavik.happy.module.billing.ui.coin.SkuItemFlagView flagView;

    @NonNull
    public final android.widget.TextView priceText;

    @NonNull
    public final android.widget.TextView vipText;

    /**
     * Field order sets argument order. countText, rewardText, priceText and vipText are all
     * TextView, so swapping two of them compiles and only shows as a wrong label.
     */
    public BuyCoinsViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView countText,
            android.widget.LinearLayout coinParent,
            androidx.constraintlayout.widget.ConstraintLayout contentLayout,
            android.widget.TextView rewardText,
            android.widget.ImageView coinImage,
            com.galtavik.happy.module.billing.ui.coin.SkuItemFlagView flagView,
            android.widget.TextView priceText,
            android.widget.TextView vipText) {
        // The base binding is initialised first with component, root and observed field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.countText = countText;
        this.coinParent = coinParent;
        this.contentLayout = contentLayout;
        this.rewardText = rewardText;
        this.coinImage = coinImage;
        this.flagView = flagView;
        this.priceText = priceText;
        this.vipText = vipText;
    }
}
