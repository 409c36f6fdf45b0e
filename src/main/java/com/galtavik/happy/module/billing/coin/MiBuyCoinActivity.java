/*
 * Shows the coin store as a two-column grid: the first cell spans the full width and holds the
 * user's coin balance, and each later cell offers one coin pack. initViews builds the grid, starts
 * a SkuPurchaseHelper with this activity as its SkuListener, and watches BillingManager's discount
 * percent to show or hide a banner. When the helper delivers the sku lists, the coin-store list
 * gets an empty item put at its front so adapter positions line up with cells. A tap on a pack
 * comes back through onBuyClick to the same helper, and onDestroy releases it.
 */
package com.galtavik.happy.module.billing.coin;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.live.veegopro.chat.R;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.base.adapter.BaseAdapter;
import app.ui.base.widget.list.adapter.BaseViewHolder;
import com.galtavik.happy.databinding.MiBuyCoinBinding;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.bi.IabResultUtils;
import com.galtavik.happy.module.bi.SkuItem;
import com.galtavik.happy.module.bi.SkuListener;
import com.galtavik.happy.module.bi.SkuPlacement;
import com.galtavik.happy.module.bi.SkuPurchaseHelper;
import com.galtavik.happy.module.bi.iab.model.SkuQueryCallback;
import com.galtavik.happy.module.bi.iab.model.SkuType;
import com.galtavik.happy.module.billing.BillingManager;
import com.galtavik.happy.module.billing.coin.item.BuyCoinsView;
import com.galtavik.happy.module.billing.coin.item.CoinNumberView;
import com.galtavik.happy.module.billing.vip.item.SubscribeClickListener;
import com.galtavik.happy.module.dialog.LoadingDialog;
import com.galtavik.happy.module.dialog.PurchaseDialog;
import com.galtavik.happy.module.track.AnalyticsTracker;
import com.galtavik.happy.utility.UIHelper;

import java.util.List;
import java.util.Map;

public class MiBuyCoinActivity extends MiVideoChatActivity<MiBuyCoinBinding> implements SkuListener,
        SubscribeClickListener {
    /**
     * Intent extra key shared by start and initViews; its value is used only for the page-show
     * analytics event.
     */
    private static String sourceKey = "source";
    private SkuPurchaseHelper skuHelper;
    private CoinAdapter coinAdapter;

    /**
     * The caller's source goes only to the page-show event, while the purchase helper is always
     * tagged "buy_coins".
     */
    public static void start(Context context, String source) {
        Intent intent = new Intent(context, MiBuyCoinActivity.class);
        intent.putExtra(sourceKey, source);
        context.startActivity(intent);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.ae;
    }

    @Override
    public final void initViews() {
        UIHelper.fixStatusBar(binding.toolbar);
        coinAdapter = new CoinAdapter();
        // Two columns; CoinSpanSizeLookup gives the balance header both of them, so packs sit two
        // per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(new CoinSpanSizeLookup());
        binding.toolbar.setTargetName(getResources().getString(R.string.cq));
        binding.recyclerView.setAdapter(coinAdapter);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.toolbar.setBackgroundColor(getResources().getColor(R.color.hh));
        // The activity is passed as both context and SkuListener, so the SkuListener callbacks
        // below are driven by this helper.
        skuHelper = new SkuPurchaseHelper(this, this);
        skuHelper.source = "buy_coins";
        skuHelper.fragmentManager = getSupportFragmentManager();
        skuHelper.init();
        AnalyticsTracker.logBuyCoinsPageShow(getIntent().getStringExtra(sourceKey));
        BillingManager billingManager = BillingManager.getInstance();
        // Observing with the activity as lifecycle owner ties banner updates to this screen's
        // lifecycle. A null value leaves the banner as it is, 0 or less hides it, and 15 shows it
        // with "15%" filled into the text.
        billingManager.discountPercent.observe(this, new Observer<Integer>() {
            @Override
            public final void onChanged(Integer percent) {
                if (percent == null) {
                    return;
                }
                if (percent <= 0) {
                    binding.tvDiscount.setVisibility(View.GONE);
                } else {
                    binding.tvDiscount.setVisibility(View.VISIBLE);
                    binding.tvDiscount.setText(getResources().getString(R.string.x9, percent + "%"));
                }
            }
        });
    }

    @Override
    public final void onSkuListLoaded(Map<Integer, List<SkuItem>> skuItems) {
        // Only the coin-store placement is used; if the map has no list for it, the grid keeps
        // whatever it showed before.
        List<SkuItem> items = skuItems.get(SkuPlacement.COINS_STORE.value);
        if (items != null) {
            // The list from the map is changed in place: an empty SkuItem takes index 0, which the
            // adapter draws as the balance header, so the pack at position 3 is the third real
            // sku. An empty list still yields a grid with just the header.
            SkuItem skuItem = new SkuItem();
            items.add(0, skuItem);
            coinAdapter.setData(items);
        }
    }

    @Override
    public final void onSkuQueryResult(SkuQueryCallback skuQueryCallback) {

    }

    @Override
    public final void onSkuPurchaseResult(SkuQueryCallback<Map<String, com.android.billingclient.api.g>> callback) {
    }

    @Override
    public final void onPurchaseVerified(VCProto.IABVerifyResponse response, boolean success, SkuType from,
            com.android.billingclient.api.g purchase) {
        // The grid is redrawn only for a verified response on an in-app purchase with a non-null
        // purchase object. Any other combination shows the other toast when success is false and
        // nothing when it is true.
        if (IabResultUtils.isSuccessful(response) && from == SkuType.INAPP && purchase != null) {
            coinAdapter.notifyDataSetChanged();
            if (!success) {
                LoadingDialog.show(this);
                UIHelper.showToast(getString(R.string.v5));
            }
        } else if (!success) {
            UIHelper.showToast(getString(R.string.v4));
        }
    }

    @Override
    public final void showPurchaseDialog(SkuItem skuItem) {
        PurchaseDialog.show(this, getSupportFragmentManager(), skuItem, "buy_coins");
    }

    @Override
    public final void onBuyClick(SkuItem skuItem) {
        // Purchases go through the same helper whose results return to the SkuListener methods
        // above.
        if (skuHelper != null) {
            skuHelper.purchase(this, skuItem);
        }
    }

    /**
     * Position 0, the balance header, spans both columns; every other position spans one.
     */
    final class CoinSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        @Override
        public final int getSpanSize(int position) {
            if (position == 0) {
                return 2;
            } else {
                return 1;
            }
        }
    }

    /**
     * Position 0 is always a CoinNumberView, whatever item sits there, and positions 1 onward are
     * BuyCoinsView cells bound to the sku at that same index of dataList.
     */
    final class CoinAdapter extends BaseAdapter {
        private final int typeCoinNumber = 0;
        private final int typeBuyCoins = 1;

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BaseViewHolder viewHolder = (BaseViewHolder) holder;
            // The header ignores its item and reads the balance itself; pack cells also get their
            // position, which picks the coin image.
            if (viewHolder.itemView instanceof BuyCoinsView) {
                ((BuyCoinsView) viewHolder.contentView).bindDataByPosition(dataList.get(position), position);
            } else if (viewHolder.itemView instanceof CoinNumberView) {
                ((CoinNumberView) viewHolder.contentView).bindData(null);
            }
        }

        @Override
        public final int getItemCount() {
            return dataList.size();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == typeCoinNumber) {
                CoinNumberView numberView = new CoinNumberView(parent.getContext());
                return new BaseViewHolder<>(numberView);
            } else {
                // Each pack cell reports taps to this activity through
                // SubscribeClickListener.onBuyClick.
                BuyCoinsView buyCoinsView = new BuyCoinsView(parent.getContext(), MiBuyCoinActivity.this);
                return new BaseViewHolder<>(buyCoinsView);
            }
        }

        @Override
        public final int getItemViewType(int position) {
            if (position == 0) {
                return typeCoinNumber;
            } else {
                return typeBuyCoins;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Releasing the helper and removing the register view's registration happen after
        // super.onDestroy, and the close event is logged on every destroy.
        super.onDestroy();
        if (skuHelper != null) {
            skuHelper.release();
        }
        binding.registerView.removeRegister();
        AnalyticsTracker.logEvent("event_billing_page_close");
    }
}
