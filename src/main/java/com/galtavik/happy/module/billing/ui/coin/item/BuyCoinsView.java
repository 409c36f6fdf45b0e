/*
 * A single coin pack card in the coin store. bindDataByPosition fills it from a SkuItem: a coin
 * image picked by list position, price, count, optional bonus coins, a VIP bonus line with
 * matching margins, and the discount badge. A tap on the price or anywhere on the card starts a
 * purchase through the presenter of the MiBuyCoinActivity passed in as the listener, tagged with
 * the COINS_STORE placement. bindData and init do nothing, so the list has to call
 * bindDataByPosition.
 */
package com.galtavik.happy.module.billing.ui.coin.item;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.billing.analytics.PaymentPlacement;
import app.databinding.BuyCoinsViewBinding;
import app.recharge.adapter.PurchaseMarker;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.billing.model.SkuItem;
import com.galtavik.happy.module.billing.ui.coin.BaseView;
import com.galtavik.happy.module.billing.ui.coin.MiBuyCoinActivity;

public class BuyCoinsView extends BaseView<BuyCoinsViewBinding, Object> {

    /**
     * A VIP bonus of this many months or more is shown as lifetime VIP rather than as a month
     * count.
     */
    private static final int LIFETIME_VIP_MONTH = 1200;
    /**
     * Expected to be a MiBuyCoinActivity, because both click handlers cast it to that type to
     * reach its presenter.
     */
    private PurchaseMarker iBillingItemClickListener;

    public BuyCoinsView(Context context, PurchaseMarker iBillingItemClickListener) {
        super(context);
        this.iBillingItemClickListener = iBillingItemClickListener;
        // Lets children, such as the rotated discount badge, draw past the card's bounds and
        // padding.
        setClipChildren(false);
        setClipToPadding(false);
    }

    @Override
    public int getBindLayout() {
        return R.layout.view_buy_coins;
    }

    @Override
    public void init() {

    }

    @Override
    public void bindData(Object data) {

    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel: at density 2.625, 12 dp gives 31.5 +
     * 0.5 = 32.
     */
    private int getDpSize(int size) {
        return (int) (size * mDataBinding.coinImage.getResources().getDisplayMetrics().density + 0.5);
    }

    public void bindDataByPosition(final SkuItem skuItem, int position) {
        // Positions 1 to 4 each have their own image. Any other value, including 0 or anything
        // above 4, falls back to buy_coins_5.
        switch (position) {
            case 1:
                mDataBinding.coinImage.setImageResource(R.drawable.buy_coins_1);
                break;
            case 2:
                mDataBinding.coinImage.setImageResource(R.drawable.buy_coins_2);
                break;
            case 3:
                mDataBinding.coinImage.setImageResource(R.drawable.buy_coins_3);
                break;
            case 4:
                mDataBinding.coinImage.setImageResource(R.drawable.buy_coins_4);
                break;
            default:
                mDataBinding.coinImage.setImageResource(R.drawable.buy_coins_5);
                break;
        }
        mDataBinding.priceText.setText(skuItem.getPrice());
        mDataBinding.countText.setText(String.valueOf(skuItem.getCounts()));
        int rewardCount = skuItem.getRewardCounts();
        // The bonus line is hidden for zero bonus coins, but its text is still set.
        mDataBinding.rewardText.setVisibility(rewardCount == 0 ? GONE : VISIBLE);
        mDataBinding.rewardText.setText(getContext().getString(R.string.give_coins, String.valueOf(skuItem.getRewardCounts())));
        mDataBinding.priceText.setOnClickListener(view -> onPriceClick(skuItem, view));
        mDataBinding.getRoot().setOnClickListener(view -> onBuyButtonClick(skuItem, view));
        // A recycled card gets the layout's VIP line and margins back before this item is applied.
        mDataBinding.vipText.setVisibility(VISIBLE);
        ConstraintLayout.LayoutParams coinLp = (ConstraintLayout.LayoutParams) mDataBinding.coinImage.getLayoutParams();
        coinLp.topMargin = getDpSize(12);
        mDataBinding.coinImage.setLayoutParams(coinLp);
        ConstraintLayout.LayoutParams contentLp = (ConstraintLayout.LayoutParams) mDataBinding.contentLayout.getLayoutParams();
        contentLp.topMargin = getDpSize(8);
        contentLp.bottomMargin = getDpSize(12);
        mDataBinding.contentLayout.setLayoutParams(contentLp);
        if (skuItem.getRewardVipMonths() != 0) {
            int months = skuItem.getRewardVipMonths();
            if (months >= LIFETIME_VIP_MONTH) {

                mDataBinding.vipText.setText(R.string.free_lifetime_vip);
            } else {
                // The single-month string gets the count at lookup and again through
                // String.format. The plural string is formatted only by String.format, so 3 months
                // fills its placeholder with 3.
                String format = months == 1 ? mDataBinding.vipText.getResources().getString(R.string.free_month_vip_one, months) : mDataBinding.vipText.getResources().getString(R.string.free_month_vip);
                mDataBinding.vipText.setText(String.format(format, months));
            }
        } else if (skuItem.getRewardVipDays() != 0) {
            // Reached only when the month bonus is zero, so a months bonus takes priority over
            // days.
            mDataBinding.vipText.setText(String.format(getResources().getString(R.string.free_days_vip), skuItem.getRewardVipDays()));
        } else {
            // Without a VIP line, the margins are tightened so the card keeps its balance.
            mDataBinding.vipText.setVisibility(GONE);
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mDataBinding.coinImage.getLayoutParams();
            lp.topMargin = getDpSize(20);
            mDataBinding.coinImage.setLayoutParams(lp);

            ConstraintLayout.LayoutParams lp2 = (ConstraintLayout.LayoutParams) mDataBinding.contentLayout.getLayoutParams();
            lp2.topMargin = getDpSize(14);
            lp2.bottomMargin = getDpSize(20);
            mDataBinding.contentLayout.setLayoutParams(lp2);
        }
        // The badge hides itself when the item has no discount, so it can be bound
        // unconditionally.
        mDataBinding.flagView.setSkuItem(skuItem);
    }

    /**
     * Does the same as onBuyButtonClick. Nothing happens unless both the listener and the
     * activity's presenter exist; the placement is stamped on the item before the purchase starts.
     */
    public void onPriceClick(SkuItem skuItem, View v) {
        if (iBillingItemClickListener != null) {
            MiBuyCoinActivity activity = (MiBuyCoinActivity) iBillingItemClickListener;
            if (activity.presenter != null) {
                skuItem.setSkuPlacement(PaymentPlacement.COINS_STORE);
                activity.presenter.startPurchase(skuItem);
            }
        }
    }

    public void onBuyButtonClick(SkuItem skuItem, View v) {
        if (iBillingItemClickListener != null) {
            MiBuyCoinActivity activity = (MiBuyCoinActivity) iBillingItemClickListener;
            if (activity.presenter != null) {
                skuItem.setSkuPlacement(PaymentPlacement.COINS_STORE);
                activity.presenter.startPurchase(skuItem);
            }
        }
    }
}
