/*
 * A tilted discount badge for a coin offer card. setSkuItem hides the badge for a zero discount,
 * shows the best-offer background for -1, and otherwise shows the save background with the
 * discount as a percentage. The badge is then rotated the opposite way in right-to-left layouts.
 */
package com.galtavik.happy.module.billing.ui.coin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.databinding.TextRowBinding;
import app.util2.AppUtils;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.billing.model.SkuItem;

import androidx.databinding.DataBindingUtil;

public class SkuItemFlagView extends FrameLayout {

    private TextRowBinding mFlagViewBinding;

    public SkuItemFlagView(Context context) {
        this(context, null);
    }

    public SkuItemFlagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The frame draws nothing of its own; only the inflated children draw.
        setWillNotDraw(true);
        // Inflates straight into this frame (attach is true), so the binding's views are this
        // view's children for its whole life.
        mFlagViewBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.skuitem_flag_view,
                this, true);
    }

    public void setSkuItem(SkuItem item) {
        float discount = item.getDiscount();
        if (discount == 0) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }
        // a discount of -1 shows the best-offer badge instead of a percentage
        if (discount == -1) {
            mFlagViewBinding.text3.setVisibility(GONE);
            mFlagViewBinding.text2.setVisibility(GONE);
            mFlagViewBinding.text1.setVisibility(VISIBLE);
            mFlagViewBinding.container.setBackgroundResource(R.drawable.get_coins_best_offer_sgin);
        } else {
            mFlagViewBinding.container.setBackgroundResource(R.drawable.get_coins_save_sgin);
            mFlagViewBinding.text3.setVisibility(VISIBLE);
            mFlagViewBinding.text2.setVisibility(VISIBLE);
            mFlagViewBinding.text1.setVisibility(GONE);
            // The discount is a fraction, and the cast truncates rather than rounds, so 0.25
            // becomes "25%".
            mFlagViewBinding.text2.setText((int) (discount * 100) + "%");
        }
        // Mirrors the tilt: 20 degrees in right-to-left layouts, -20 otherwise, so the badge leans
        // toward the same edge of the card either way.
        if (AppUtils.isRtlLayout()) {
            setRotation(20);
        } else {
            setRotation(-20);
        }
    }

}
