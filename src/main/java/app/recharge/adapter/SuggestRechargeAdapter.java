/*
 * Binds a SkuItem into the suggested-recharge row, which SkuItemTypeSelector picks for non-VIP
 * users when an item has VIP rewards or a discount. The row shows the price, the coin count in
 * discountText, a VIP title and a flag view. The row and the price text both forward clicks to the
 * item listener. Each bind makes the title visible and then fills it with a lifetime, monthly or
 * daily VIP reward, or hides it when the item has none.
 */
package app.recharge.adapter;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import app.databinding.SkuFlagBinding;
import app.dialog2.ItemClickListener;
import com.galtavik.happy.ui.widgets.adapter.BaseBindingAdapter;
import com.galtavik.happy.ui.widgets.adapter.BindingViewHolder;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.billing.model.SkuItem;

public class SuggestRechargeAdapter extends BaseBindingAdapter<SkuItem, SkuFlagBinding> {

    public ItemClickListener<SkuItem> itemClickListener;

    public SuggestRechargeAdapter(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public void bindItem(BindingViewHolder<SkuFlagBinding> holder, final SkuItem item) {
        // The item goes into binding variable 0 and bindings are flushed, so the setText calls
        // after this override any bound text.
        holder.binding.setVariable(0, item);
        holder.binding.executePendingBindings();
        SkuFlagBinding viewDataBinding = holder.binding;
        viewDataBinding.priceText.setText(item.getPrice());
        // Zero or negative reward counts show just the count, for example "500".
        if (item.getRewardCounts() <= 0) {
            viewDataBinding.discountText.setText(String.valueOf(item.getCounts()));
        } else {
            String temp1 = String.valueOf(item.getCounts());
            // For counts of 500 and reward counts of 100, the span runs from index 3, the length
            // of "500", to the end of coins_desc and colours the reward part. This holds only if
            // the formatted text begins with the count.
            String tempContent = MiApp.instance.getResources().getString(R.string.coins_desc, temp1, String.valueOf(item.getRewardCounts()));
            SpannableString ss = new SpannableString(tempContent);
            ss.setSpan(
                    new ForegroundColorSpan(
                            MiApp.instance.getResources().getColor(R.color.reward_coins_color)),
                    temp1.length(), tempContent.length(), 0);
            viewDataBinding.discountText.setText(ss);
        }
        // Click listeners are replaced on every bind, so a reused row reports the item it shows
        // now. With a null itemClickListener, taps are ignored.
        viewDataBinding.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item);
                }
            }
        });
        viewDataBinding.priceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item);
                }
            }
        });
        viewDataBinding.titleText.setVisibility(View.VISIBLE);
        // Months take precedence over days, so an item with both shows only the month reward.
        if (item.getRewardVipMonths() != 0) {
            int rewardVipMonths = item.getRewardVipMonths();
            // A value of 1200 months or more shows the lifetime text instead of a number.
            if (rewardVipMonths >= 1200) {
                viewDataBinding.titleText.setText(R.string.free_lifetime_vip);
            } else {
                String str;
                // Exactly one month uses the singular string; for example, 6 months formats
                // free_month_vip with 6.
                if (rewardVipMonths == 1) {
                    str = viewDataBinding.titleText.getResources().getString(R.string.free_month_vip_one);
                } else {
                    str = viewDataBinding.titleText.getResources().getString(R.string.free_month_vip);
                }
                viewDataBinding.titleText.setText(String.format(str, rewardVipMonths));
            }
        } else if (item.getRewardVipDays() != 0) {
            // This is reached only when months are 0 and days are non-zero; for example, 7 days
            // formats free_days_vip with 7.
            String str = viewDataBinding.titleText.getResources().getString(R.string.free_days_vip);
            viewDataBinding.titleText.setText(String.format(str, item.getRewardVipDays()));
        } else {
            // Views are reused; the title is made visible before these branches, so only an item
            // without VIP rewards hides it.
            viewDataBinding.titleText.setVisibility(View.GONE);
        }
        // The flag view gets the item on every bind, so recycled rows are refreshed as well.
        viewDataBinding.flagView.setSkuItem(item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_item_live_suggest_recharge;
    }
}
