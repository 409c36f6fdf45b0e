/*
 * Shows the coin-store skus in a three-column grid, highlights one sku chosen against a gem
 * target, and starts a purchase when a tile is tapped. onActivityCreated builds the PaymentManager
 * with this fragment as its PaymentListener. The manager then calls onProductsLoaded, which keeps
 * the coin-store list, picks the highlighted sku and fills the adapter, and later calls
 * onPaymentVerified after a purchase. setPriceThreshold may arrive before or after the products;
 * the selection is recomputed whenever both the target and the list exist. The inner adapter reads
 * selectedSku at bind time, so any change to it needs notifyDataSetChanged to appear.
 */
package app.chat.unlock;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;

import app.billing.analytics.AnalyticsEvent;
import app.billing.analytics.PaymentPlacement;
import app.billing.gems.SessionManager;
import app.billing.restore.model.SkuType;
import app.billing.reward.PaymentStatusNotifier;
import app.main.core.module.util.ChatHelper;
import app.chat.item.PropItem;
import app.databinding.RecyclerPageBinding;
import app.databinding.StateButtonBinding;
import app.dialog2.GridSpacingDecoration;
import app.dialog2.ItemClickListener;
import com.galtavik.happy.ui.widgets.adapter.BaseRecyclerAdapter;
import com.galtavik.happy.ui.widgets.adapter.BaseBindingAdapter;
import com.galtavik.happy.ui.widgets.adapter.BindingViewHolder;
import app.payment.PaymentListener;
import app.payment.PaymentManager;
import app.ui.visibility.BaseBindingFragment;
import app.util2.AppUtils;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.billing.model.SkuItem;
import com.galtavik.happy.utility.UIHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CoinRechargeFragment extends BaseBindingFragment<RecyclerPageBinding> implements PaymentListener, ItemClickListener {
    public BaseRecyclerAdapter skuAdapter;
    public PaymentManager purchasePresenter;
    /**
     * Minimum gap in milliseconds between two accepted tile taps; the constructor sets it to 1000.
     */
    public int clickIntervalMs;
    /**
     * Highlighted sku. The adapter compares it by reference, so it must be an element of skuList,
     * not an equal copy.
     */
    public SkuItem selectedSku;
    public long lastClickTime;
    public List<SkuItem> skuList;
    /**
     * Gem target; its position field is read as the total gem count the chosen sku should reach.
     */
    public PropItem threshold;

    public CoinRechargeFragment() {
        super();
        lastClickTime = 0;
        clickIntervalMs = 1000;
    }

    // Picks the cheapest sku that lifts the balance to the threshold, else the one giving the most gems.
    public final void pickSuitableSku(List<SkuItem> skuList) {
        // Without a target the current selection is left unchanged.
        if (threshold == null) {
            return;
        }
        VCProto.AccountInfo accInfo = SessionManager.getInstance().getAccountInfo();
        long balance = accInfo == null || accInfo.userAccount == null ? 0 : accInfo.userAccount.gemsBalance;

        // suitable ends as the sku with the smallest total that still meets the target; compared
        // ends as the sku with the largest total overall and is the fallback when none meets it.
        SkuItem suitable = null;
        SkuItem compared = null;
        // Starts at the largest int value so any real total can replace it.
        long lowestAll = 0x7FFFFFFF;
        long highestAll = 0;
        for (Object sku : skuList) {
            // Negative counts or rewards count as zero, and the current balance is added, so
            // totals compare what the user would hold after buying. Example: balance 50, counts
            // 100, reward 20 gives 170.
            long totalGems = (((SkuItem)sku).getCounts() <= 0 ? 0 : ((SkuItem)sku).getCounts()) + 
                    (((SkuItem)sku).getRewardCounts() <= 0 ? 0 : ((SkuItem)sku).getRewardCounts()) + balance;

            // Using >= makes the last of several equal maxima win.
            if(totalGems >= highestAll) {
                highestAll = totalGems;
                compared = ((SkuItem)sku);
            }
            // Using < keeps the first of equal qualifying totals. With target 150 and totals 120,
            // 170 and 300, the 170 sku is chosen; with target 400 none qualifies and the 300 sku
            // is used.
            if(totalGems < lowestAll && totalGems >= threshold.position){
                lowestAll = totalGems;
                suitable = (SkuItem)sku;
            }
        }

        // An empty list leaves both candidates null, so nothing is highlighted.
        selectedSku = suitable == null ? compared : suitable;
    }

    public void setPriceThreshold(PropItem priceThreshold) {
        threshold = priceThreshold;
        // Clearing the target also clears the highlight; pickSuitableSku then returns early, so it
        // stays null.
        if(threshold == null){
            selectedSku = null;
        }

        // Before products load there is nothing to pick from; onProductsLoaded applies the stored
        // target later.
        if(skuAdapter == null || skuList == null){
            return;
        }

        pickSuitableSku(skuList);
        // Rebinds every tile so the new selectedSku is drawn.
        skuAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPaymentVerified(VCProto.IABVerifyResponse response, boolean silent, SkuType skuType, com.android.billingclient.api.Purchase purchase) {
        // A purchase counts as successful only when the response is valid, the sku type is INAPP
        // and a purchase object is present.
        if (app.payment.PaymentIntentUtils.isValidResponse(response) && skuType == SkuType.INAPP && purchase != null) {
            this.skuAdapter.notifyDataSetChanged();
            // Silent verifications refresh the grid but skip the dialog, the toast and the status
            // change.
            if (!silent) {
                ChatHelper.showFirstRushDialog(this.getContext());
                UIHelper.showToast(this.getString(R.string.purchase_success));
                PaymentStatusNotifier.getInstance().setStatus(0x101);
            }
        } else if (!silent) {
            UIHelper.showToast(this.getString(R.string.purchase_failed));
        }
    }

    @Override
    public void onProductsLoaded(Map<Integer, List<SkuItem>> products) {
        // Only the coin-store placement is used. If it is absent, nothing changes and the previous
        // list stays.
        List<SkuItem> skuList = products.get(Integer.valueOf(PaymentPlacement.COINS_STORE.getValue()));
        if(skuList != null){
            this.skuList = skuList;
            // The selection is made before setItems so the first bind already shows the highlight.
            pickSuitableSku(skuList);
            // The adapter, grid manager and spacing are built only on the first load; later loads
            // just replace the items.
            if (skuAdapter == null) {
                skuAdapter = new BaseRecyclerAdapter();
                ((BaseRecyclerAdapter) skuAdapter).register(SkuItem.class, new CoinSkuAdapter(this));
                binding.listView.setLayoutManager(new GridLayoutManager(this.getContext(), 3));

                int padding = AppUtils.dipToPx(MiApp.instance, 8);
                binding.listView.addItemDecoration(new GridSpacingDecoration(3, padding, padding, true));
                binding.listView.setAdapter(skuAdapter);
            }

            // The adapter gets its own copy of the list. The elements are the same instances, so
            // the reference comparison with selectedSku still works.
            skuAdapter.setItems(new ArrayList<>(skuList));
        }
    }

    @Override
    public void tryLazyInit() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Requires arguments carrying "source"; with no arguments, getArguments() returns null and
        // this line throws.
        String source = getArguments().getString("source");
        AnalyticsEvent.Builder eventBuilder = AnalyticsEvent.create();
        eventBuilder.source = source;
        // The host activity's simple class name goes into the analytics event.
        eventBuilder.activityName = getContext().getClass().getSimpleName();
        AnalyticsEvent event = eventBuilder.build();
        PaymentManager.Builder builder = PaymentManager.builder();
        builder.context = getContext();
        builder.callbacks = this;
        builder.client = getChildFragmentManager();
        builder.extras = event;
        purchasePresenter = builder.build();
        purchasePresenter.resume();
        PaymentStatusNotifier.getInstance().setStatus(0x102);
    }

    @Override
    public int getLayoutId() {
        return R.layout.messages_coin_recharge;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // purchasePresenter is null if onActivityCreated never ran.
        if (purchasePresenter != null) {
            purchasePresenter.destroy();
        }
    }

    @Override
    public void onItemClick(Object sku) {
        // Debounces taps. Example: after an accepted tap at 10,000 ms, a tap at 10,400 is ignored
        // and one at 11,000 is accepted. Math.abs also lets a tap through if the clock moved back
        // by a second or more.
        if (Math.abs(System.currentTimeMillis() - lastClickTime) >= clickIntervalMs) {
            // The timestamp is updated even when no presenter exists yet.
            lastClickTime = System.currentTimeMillis();
            if (purchasePresenter != null) {
                ((SkuItem) sku).setSkuPlacement(PaymentPlacement.COINS_STORE);
                purchasePresenter.startPurchase(((SkuItem) sku));
            }
        }
    }

    /**
     * Binds one SkuItem to a grid tile; clickListener is the owning fragment, which receives tile
     * taps.
     */
    public class CoinSkuAdapter extends BaseBindingAdapter<SkuItem, StateButtonBinding> {
        public ViewGroup parentView;
        public ItemClickListener<SkuItem> clickListener;

        public CoinSkuAdapter(ItemClickListener<SkuItem> clickListener) {
            super();
            this.clickListener = clickListener;
        }

        @Override
        public void onBindViewHolder(final BindingViewHolder<StateButtonBinding> holder, final SkuItem sku) {

            ViewDataBinding binding = holder.binding;
            // Variable id 0 matches getVariableId. executePendingBindings applies the binding now
            // instead of on the next frame.
            binding.setVariable(0, sku);
            binding.executePendingBindings();
            int imgId;
            // Priorities 1 to 4 have their own image; any other value, including 0 or a negative
            // one, uses the fifth.
            switch (sku.getPriority()) {
                case 1:
                    imgId = R.drawable.buy_coins_1;
                    break;
                case 2:
                    imgId = R.drawable.buy_coins_2;
                    break;
                case 3:
                    imgId = R.drawable.buy_coins_3;
                    break;
                case 4:
                    imgId = R.drawable.buy_coins_4;
                    break;
                default:
                    imgId = R.drawable.buy_coins_5;
                    break;
            }
            holder.binding.ivGenderIcon.setImageResource(imgId);

            CharSequence counts;
            // Without a reward only the plain count is shown.
            if(sku.getRewardCounts() <= 0) {
                counts = String.valueOf(sku.getCounts());
            } else {
                // The colored span starts one character after the count's digits, which assumes
                // the formatted text opens with the count and one separator. Example: count 100
                // colors from index 4 to the end.
                counts = new SpannableString(MiApp.instance.getResources()
                        .getString(R.string.coins_desc, String.valueOf(sku.getCounts()), String.valueOf(sku.getRewardCounts())));
                ((SpannableString)counts).setSpan(new ForegroundColorSpan(MiApp.instance.getResources()
                        .getColor(R.color.coins_reward)), String.valueOf(sku.getCounts()).length() + 1,
                        ((SpannableString)counts).length(), 0);
            }
            holder.binding.tvDis.setText(counts);
            holder.binding.btnStart.setText(sku.getPrice());

            // A discount of 0.25 shows "25%"; the int cast truncates, so 0.333 shows "33%".
            if(sku.getDiscount() > 0f) {
                holder.binding.llFreeStartWrap.setBackgroundResource(R.drawable.get_coins_save_sgin);
                holder.binding.llFreeStartWrap.setVisibility(View.VISIBLE);
                holder.binding.tvName.setVisibility(View.GONE);

                holder.binding.tvGenderAndCountry.setVisibility(View.VISIBLE);
                holder.binding.tvPrice.setVisibility(View.VISIBLE);
                StringBuilder sb = new StringBuilder();
                sb.append((int)(sku.getDiscount() * 100f));
                sb.append("%");
                holder.binding.tvGenderAndCountry.setText(sb.toString());
            } else if(sku.getDiscount() == -1f) {
                holder.binding.llFreeStartWrap.setBackgroundResource(R.drawable.get_coins_best_offer_sgin);
                holder.binding.llFreeStartWrap.setVisibility(View.VISIBLE);
                holder.binding.tvName.setVisibility(View.VISIBLE);
                holder.binding.tvGenderAndCountry.setVisibility(View.GONE);
                holder.binding.tvPrice.setVisibility(View.GONE);
            } else {
                holder.binding.llFreeStartWrap.setVisibility(View.GONE);
            }

            // Reference comparison: only the exact selected instance gets the checked background,
            // and a null selection leaves every tile unchecked.
            if(sku != selectedSku || selectedSku == null) {
                holder.binding.btnLayout.setBackgroundResource(R.drawable.bg_round_rectangle_selector);
            } else {
                holder.binding.btnLayout.setBackgroundResource(R.drawable.bg_round_rectangle_check);
            }

            if(sku.getRewardVipMonths() > 0 || sku.getRewardVipDays() > 0) {
                holder.binding.tvFreeStart.setVisibility(View.VISIBLE);
                // One month uses the singular text, 2 to 1199 months the plural, and 1200 or more
                // the lifetime text. Days are shown only when months is 0 or less.
                if(sku.getRewardVipMonths() > 0 && sku.getRewardVipMonths() < 1200) {
                    holder.binding.tvFreeStart.setText(sku.getRewardVipMonths() != 1 ?
                            CoinRechargeFragment.this.getString(R.string.free_month_vip, sku.getRewardVipMonths()):
                            CoinRechargeFragment.this.getString(R.string.free_month_vip_one, sku.getRewardVipMonths()));
                } else if(sku.getRewardVipMonths() >= 1200) {
                    holder.binding.tvFreeStart.setText(CoinRechargeFragment.this.getString(R.string.free_lifetime_vip));
                } else {
                    holder.binding.tvFreeStart.setText(CoinRechargeFragment.this.getString(R.string.free_days_vip, sku.getRewardVipDays()));
                }
            } else {
                holder.binding.tvFreeStart.setVisibility(View.GONE);
            }

            // The whole tile and its price button report the same sku, and the fragment's debounce
            // covers both.
            holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onItemClick(sku);
                    }
                }
            });
            holder.binding.btnStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onItemClick(sku);
                    }
                }
            });

            View v = holder.itemView;
            // Sizes tiles so two rows plus three 8dp gaps fill the parent. Example: parent 600px
            // with 8dp = 24px gives (600 - 72) / 2 = 264px. The resize is skipped until the parent
            // has a measured height.
            if(parentView != null && parentView.getHeight() > 0) {
                int lih = (parentView.getHeight() - AppUtils.dipToPx(CoinRechargeFragment.this.getContext(), 8) * 3) / 2;
                ViewGroup.LayoutParams lp = v.getLayoutParams();
                lp.height = lih;
                v.setLayoutParams(lp);
            }
        }

        @Override
        public int getVariableId() {
            return 0;
        }

        @Override
        public BindingViewHolder<StateButtonBinding> onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
            // Remembers the parent so onBindViewHolder can size tiles against its height.
            parentView = parent;
            return super.onCreateViewHolder(inflater, parent);
        }

        @Override
        public int getItemLayout() {
            return R.layout.message_sku_item;
        }
    }
}
