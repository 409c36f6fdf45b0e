/*
 * Binds one SkuItem into a live recharge dialog row through the textA and textB views. textA shows
 * the price and textB shows the coin count, with the reward part coloured when reward counts are
 * positive. Both the root and textA forward clicks to the item listener. There is no VIP title and
 * no flag view here, and SkuItemTypeSelector returns this class as its default row type.
 */
package app.recharge.adapter;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import app.databinding.InfoBaseBinding;
import app.dialog2.ItemClickListener;
import com.galtavik.happy.ui.widgets.adapter.BaseBindingAdapter;
import com.galtavik.happy.ui.widgets.adapter.BindingViewHolder;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.billing.model.SkuItem;

public class LiveDialogRechargeAdapter extends BaseBindingAdapter<SkuItem, InfoBaseBinding> {

    public ItemClickListener<SkuItem> itemClickListener;

    public LiveDialogRechargeAdapter(ItemClickListener<SkuItem> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public void bindItem(BindingViewHolder<InfoBaseBinding> holder, final SkuItem item) {
        // Bindings are flushed before the manual setText calls, so the values set below are the
        // ones displayed.
        holder.binding.setVariable(0, item);
        holder.binding.executePendingBindings();
        InfoBaseBinding viewDataBinding = holder.binding;
        viewDataBinding.textA.setText(item.getPrice());
        if (item.getRewardCounts() <= 0) {
            viewDataBinding.textB.setText(String.valueOf(item.getCounts()));
        } else {
            String temp1 = String.valueOf(item.getCounts());
            // For counts of 250 and a reward of 50, the span covers index 3, the length of "250",
            // up to the end, and colours the reward part in reward_coins_color. Zero or negative
            // rewards show just "250".
            String tempContent = MiApp.instance.getResources().getString(R.string.coins_desc, temp1, String.valueOf(item.getRewardCounts()));
            SpannableString ss = new SpannableString(tempContent);
            ss.setSpan(
                    new ForegroundColorSpan(
                            MiApp.instance.getResources().getColor(R.color.reward_coins_color)),
                    temp1.length(), tempContent.length(), 0);
            viewDataBinding.textB.setText(ss);
        }

        // Listeners are replaced on each bind, so a recycled row reports the item it currently
        // shows. With a null itemClickListener, taps are ignored.
        viewDataBinding.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item);
                }
            }
        });
        viewDataBinding.textA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_item_live_dialog_recharge;
    }
}
