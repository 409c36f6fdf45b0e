/*
 * Draws one coin-pack cell. It picks a coin image by grid position, fills in the price, coin count
 * and bonus coins, and shows any VIP reward as a month count, a lifetime label or a day count.
 * Taps on the price or the buy area go to the SubscribeClickListener. Because cells are recycled,
 * the first bind records the layout's margins in the default-margin fields so that later binds can
 * start from them.
 */
package com.galtavik.happy.module.billing.coin.item;

import android.content.Context;
import android.support.constraint.ConstraintLayout;

import com.live.veegopro.chat.R;
import com.galtavik.happy.databinding.BuyCoinsItemBinding;
import com.galtavik.happy.module.bi.SkuItem;
import com.galtavik.happy.module.billing.vip.BaseView;
import com.galtavik.happy.module.billing.vip.item.SubscribeClickListener;

public class BuyCoinsView extends BaseView<BuyCoinsItemBinding, Object> {
    private SubscribeClickListener subscribeClickListener;
    /**
     * 1200 months; a month reward at or above this shows the lifetime text instead of a count.
     */
    private static final int LIFETIME_VIP_MONTH = 100 * 12;
    /**
     * Set on the first bind, before any margin is shrunk, so the stored values are always the
     * layout's own.
     */
    private boolean defaultMarginsSaved;
    private int defaultCoinTopMargin;
    private int defaultContentTopMargin;
    private int defaultContentBottomMargin;

    public BuyCoinsView(Context context, SubscribeClickListener subscribeClickListener) {
        super(context);
        this.subscribeClickListener = subscribeClickListener;
        setClipChildren(false);
        setClipToPadding(false);
    }

    @Override
    public int getBindLayout() {
        return R.layout.lx;
    }

    @Override
    public void init() {

    }

    @Override
    public void bindData(Object data) {

    }

    /**
     * position is the adapter position, so the first pack is 1 because 0 is the balance header.
     * Positions 1 to 4 each get their own coin image, and 5 onward share the default one.
     */
    public void bindDataByPosition(SkuItem data, int position) {
        switch (position) {
            case 1:
                mDataBinding.ivCoin.setImageResource(R.drawable.rv);
                break;
            case 2:
                mDataBinding.ivCoin.setImageResource(R.drawable.rw);
                break;
            case 3:
                mDataBinding.ivCoin.setImageResource(R.drawable.rx);
                break;
            case 4:
                mDataBinding.ivCoin.setImageResource(R.drawable.ry);
                break;
            default:
                mDataBinding.ivCoin.setImageResource(R.drawable.rz);
        }
        mDataBinding.tvPrice.setText(data.getPrice());
        mDataBinding.tvCoinCount.setText(String.valueOf(data.getCounts()));
        int reward = data.getRewardCounts();
        // Bonus coins are hidden when zero; the text is set either way.
        mDataBinding.tvRewardCoins.setVisibility(reward == 0 ? GONE : VISIBLE);
        mDataBinding.tvRewardCoins.setText(getContext().getString(R.string.n0, String.valueOf(data.getRewardCounts())));
        // Both listeners are replaced on every bind, so a recycled cell always buys the item it
        // currently shows.
        mDataBinding.tvPrice.setOnClickListener(v -> {
            if (subscribeClickListener != null) {
                subscribeClickListener.onBuyClick(data);
            }
        });
        mDataBinding.buyLayout.setOnClickListener(v -> {
            if (subscribeClickListener != null) {
                subscribeClickListener.onBuyClick(data);
            }
        });
        ConstraintLayout.LayoutParams coinLp = (ConstraintLayout.LayoutParams) mDataBinding.ivCoin.getLayoutParams();
        ConstraintLayout.LayoutParams contentLp = (ConstraintLayout.LayoutParams) mDataBinding.contentLayout.getLayoutParams();
        if (!defaultMarginsSaved) {
            defaultMarginsSaved = true;
            defaultCoinTopMargin = coinLp.topMargin;
            defaultContentTopMargin = contentLp.topMargin;
            defaultContentBottomMargin = contentLp.bottomMargin;
        }
        coinLp.topMargin = defaultCoinTopMargin;
        mDataBinding.ivCoin.setLayoutParams(coinLp);
        contentLp.topMargin = defaultContentTopMargin;
        contentLp.bottomMargin = defaultContentBottomMargin;
        mDataBinding.contentLayout.setLayoutParams(contentLp);
        // Visible by default; only the no-reward branch hides it.
        mDataBinding.tvVipReward.setVisibility(VISIBLE);
        // Months take priority over days, so a sku with both shows only the months. For example,
        // 1200 or more shows the lifetime string. 1 month uses string lz, and any other count
        // below 1200 uses ly; both are then run through String.format with the month count.
        if (data.getRewardVipMonths() != 0) {
            int rewardVipMonths = data.getRewardVipMonths();
            if (rewardVipMonths >= LIFETIME_VIP_MONTH) {
                mDataBinding.tvVipReward.setText(R.string.lv);
            } else {
                String textContent;
                if (rewardVipMonths == 1) {
                    textContent = mDataBinding.tvVipReward.getResources().getString(R.string.lz, rewardVipMonths);
                } else {
                    textContent = mDataBinding.tvVipReward.getResources().getString(R.string.ly);
                }
                mDataBinding.tvVipReward.setText(String.format(textContent, rewardVipMonths));
            }
        } else if (data.getRewardVipDays() != 0) {
            mDataBinding.tvVipReward.setText(String.format(getResources().getString(R.string.lt), data.getRewardVipDays()));
        } else {
            // With no VIP reward the label is hidden and the margins are tightened to close the
            // gap. The layout's own margins are put back at the start of every bind, so a recycled
            // cell bound to an item that has a reward shows them again.
            mDataBinding.tvVipReward.setVisibility(GONE);
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mDataBinding.ivCoin.getLayoutParams();
            // 20dp, 14dp and 20dp are the tightened margins, converted to pixels by getDpSize.
            lp.topMargin = getDpSize(20);
            mDataBinding.ivCoin.setLayoutParams(lp);
            ConstraintLayout.LayoutParams lp2 = (ConstraintLayout.LayoutParams) mDataBinding.contentLayout.getLayoutParams();
            lp2.topMargin = getDpSize(14);
            lp2.bottomMargin = getDpSize(20);
            mDataBinding.contentLayout.setLayoutParams(lp2);
        }
        mDataBinding.skuInfoView.setSkuItem(data);
    }

    /**
     * Converts dp to pixels by screen density and rounds to the nearest pixel. At density 2.75,
     * 14dp gives 38.5 + 0.5 = 39 pixels; at density 1.5, 20dp gives 30.5, which truncates to 30.
     */
    private int getDpSize(int size) {
        float scale = mDataBinding.ivCoin.getResources().getDisplayMetrics().density;
        return (int) (scale * size + 0.5);
    }
}
