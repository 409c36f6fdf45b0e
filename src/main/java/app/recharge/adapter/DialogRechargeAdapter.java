/*
 * Binds one SkuItem into a recharge dialog row, showing the price, the coin count, a VIP-reward
 * title and a flag view. Both the row and the price text forward clicks to the item listener. The
 * coin text shows the plain count, or a coins_desc string with the reward part coloured when
 * reward counts are positive. The title shows lifetime, monthly or daily VIP rewards, in that
 * order of precedence, and is hidden when the item has none.
 */
package app.recharge.adapter;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import app.databinding.SkuItemBinding;
import app.dialog2.ItemClickListener;
import com.galtavik.happy.ui.widgets.adapter.BaseBindingAdapter;
import com.galtavik.happy.ui.widgets.adapter.BindingViewHolder;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.billing.model.SkuItem;

public class DialogRechargeAdapter extends BaseBindingAdapter<SkuItem, SkuItemBinding> {

    public ItemClickListener<SkuItem> itemClickListener;

    public DialogRechargeAdapter(ItemClickListener<SkuItem> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public void bindItem(BindingViewHolder<SkuItemBinding> holder, final SkuItem item) {
        // The item goes into binding variable 0 and pending bindings run at once, so the setText
        // calls below are applied afterwards and override any bound text on the same views.
        holder.binding.setVariable(0, item);
        holder.binding.executePendingBindings();
        SkuItemBinding viewDataBinding = holder.binding;
        viewDataBinding.priceText.setText(item.getPrice());
        // Zero or negative reward counts show just the count, for example "100".
        if (item.getRewardCounts() <= 0) {
            viewDataBinding.descText.setText(String.valueOf(item.getCounts()));
        } else {
            String temp1 = String.valueOf(item.getCounts());
            // For counts of 100 and reward counts of 20, coins_desc is formatted with "100" and
            // "20". The span then runs from index 3, the length of "100", to the end, so the split
            // only holds if the formatted text starts with the count.
            String tempContent = MiApp.instance.getResources().getString(R.string.coins_desc, temp1, String.valueOf(item.getRewardCounts()));
            SpannableString ss = new SpannableString(tempContent);
            ss.setSpan(
                    new ForegroundColorSpan(
                            MiApp.instance.getResources().getColor(R.color.dialog_reward_coins_color)),
                    temp1.length(), tempContent.length(), 0);
            viewDataBinding.descText.setText(ss);
        }
        // Listeners are replaced on every bind, so a recycled row reports the item it now shows. A
        // null itemClickListener makes taps do nothing.
        viewDataBinding.getRoot().setOnClickListener(new View.OnClickListener() {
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
        // Months are checked before days, so an item with both shows only the month reward.
        if (item.getRewardVipMonths() != 0) {
            int rewardVipMonths = item.getRewardVipMonths();
            // A value of 1200 months or more shows the lifetime text instead of a number.
            if (rewardVipMonths >= 1200) {
                viewDataBinding.titleText.setText(R.string.free_lifetime_vip);
            } else {
                String str;
                // Exactly one month uses the singular string; for example, 3 months formats
                // free_month_vip with 3.
                if (rewardVipMonths == 1) {
                    str = viewDataBinding.titleText.getResources().getString(R.string.free_month_vip_one);
                } else {
                    str = viewDataBinding.titleText.getResources().getString(R.string.free_month_vip);
                }
                viewDataBinding.titleText.setText(String.format(str, rewardVipMonths));
            }
        } else if (item.getRewardVipDays() != 0) {
            String str = viewDataBinding.titleText.getResources().getString(R.string.free_days_vip);
            viewDataBinding.titleText.setText(String.format(str, item.getRewardVipDays()));
        } else {
            // Items with neither reward months nor reward days hide the title.
            viewDataBinding.titleText.setVisibility(View.GONE);
        }
        viewDataBinding.flag.setSkuItem(item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_item_dialog_recharge;
    }
}
