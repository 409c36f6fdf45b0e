/*
 * Full-screen coin store built on a two-column grid: the first row spans both columns and holds a
 * CoinNumberView, and every later cell is a BuyCoinsView pack. initViews builds the grid and a
 * PaymentManager with this activity as callbacks. onProductsLoaded fills the list behind a
 * placeholder item, and onPaymentVerified redraws the grid and shows the result. onDestroy
 * releases the manager and the countdown view's registration and logs the close.
 */
package com.galtavik.happy.module.billing.ui.coin;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.payment.PaymentIntentUtils;

import app.shared.core.base.adapter.BaseListAdapter;
import app.ui.base.widget.list.adapter.BaseViewHolder;
import app.databinding.ChatHeaderBaseBinding;
import app.payment.PaymentListener;
import app.payment.PaymentManager;
import app.billing.analytics.AnalyticsEvent;
import app.billing.analytics.PaymentPlacement;
import app.billing.restore.model.SkuType;
import app.recharge.adapter.PurchaseMarker;
import app.main.core.module.util.ChatHelper;
import app.analytics.AnalyticsEvents;

import com.live.veegopro.chat.R;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.billing.model.SkuItem;
import com.galtavik.happy.module.billing.ui.coin.item.BuyCoinsView;
import com.galtavik.happy.module.billing.ui.coin.item.CoinNumberView;
import com.galtavik.happy.utility.UIHelper;

import java.util.List;
import java.util.Map;

public class MiBuyCoinActivity extends MiVideoChatActivity<ChatHeaderBaseBinding>
        implements PaymentListener, PurchaseMarker {

    public PaymentManager presenter;
    public CoinAdapter adapter;

    /**
     * The source extra is read back only for the page-show analytics event.
     */
    public static void start(Context context, String source) {
        Intent i = new Intent(context, MiBuyCoinActivity.class);
        i.putExtra("source", source);
        context.startActivity(i);
    }

    @Override
    public void initViews() {
        UIHelper.fixStatusBar(binding.header);
        adapter = new CoinAdapter();
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(new CoinSpanSizeLookup());
        binding.header.setTargetName(getResources().getString(R.string.buy_coins));
        binding.list.setAdapter(adapter);
        binding.list.setLayoutManager(layoutManager);
        binding.header.setBackgroundColor(getResources().getColor(R.color.transparent));
        // The payment analytics use the fixed source buy_coins, while the intent's source goes
        // only into the page-show event below.
        AnalyticsEvent.Builder eventBuilder = AnalyticsEvent.create();
        eventBuilder.source = "buy_coins";
        eventBuilder.root = getRootName();
        eventBuilder.activityName = getClass().getSimpleName();
        AnalyticsEvent analyticsEvent = eventBuilder.build();

        PaymentManager.Builder managerBuilder = PaymentManager.builder();
        managerBuilder.context = this;
        managerBuilder.callbacks = this;
        managerBuilder.client = getSupportFragmentManager();
        managerBuilder.extras = analyticsEvent;
        presenter = managerBuilder.build();
        presenter.resume();
        String source = getIntent().getStringExtra("source");
        Map<String, String> params = AnalyticsEvents.createCommonParams();
        params.put("source", source);
        AnalyticsEvents.sendEvent("event_billing_page_show", params);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_buy_coins;
    }

    @Override
    public void onPaymentVerified(VCProto.IABVerifyResponse response, boolean silent, SkuType skuType, com.android.billingclient.api.Purchase info) {
        // Success needs a valid response for an in-app product with a non-null purchase, and it
        // redraws the grid. silent suppresses the success dialog and both toasts. Any other
        // result, subscriptions included, shows the failure toast unless silent.
        if (PaymentIntentUtils.isValidResponse(response) && skuType == SkuType.INAPP && null != info) {
            adapter.notifyDataSetChanged();
            if (!silent) {
                ChatHelper.showFirstRushDialog(this);
                UIHelper.showToast(getString(R.string.purchase_success));
            }
        } else if (!silent) {
            UIHelper.showToast(getString(R.string.purchase_failed));
        }
    }

    @Override
    public void onProductsLoaded(Map<Integer, List<SkuItem>> productMap) {
        // A blank SkuItem is inserted at index 0 so list positions match the grid: position 0 is
        // the header cell and packs start at 1. With four packs the list holds five items and the
        // header fills the first row. The insert goes into the list taken from the map itself. A
        // missing list leaves the grid unchanged.
        List<SkuItem> dotList = productMap.get(PaymentPlacement.COINS_STORE.getValue());
        if (null != dotList) {
            SkuItem recharge = new SkuItem();
            dotList.add(0, recharge);
            adapter.items.clear();
            adapter.items.addAll(dotList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
        binding.countDown.removeRegister();
        AnalyticsEvents.logRawEvent("event_billing_page_close");
    }

    /**
     * Position 0 spans both columns and every other position takes one, so packs sit two per row
     * below the header.
     */
    public class CoinSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        @Override
        public int getSpanSize(int position) {
            if (position == 0) {
                return 2;
            }
            return 1;
        }
    }

    public class CoinAdapter extends BaseListAdapter<SkuItem> {

        /**
         * View types depend on position alone, matching the placeholder at index 0: type 0 builds
         * a CoinNumberView, and type 1 builds a BuyCoinsView that receives this activity.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return 0;
            }
            return 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0) {
                return new BaseViewHolder<>(new CoinNumberView(parent.getContext()));
            }
            return new BaseViewHolder<>(new BuyCoinsView(parent.getContext(), MiBuyCoinActivity.this));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BaseViewHolder viewHolder = (BaseViewHolder) holder;
            // Binding branches on the view's class: pack views get their item and position, and
            // the header is bound with null, so the placeholder item is never read.
            if (viewHolder.itemView instanceof BuyCoinsView) {
                BuyCoinsView pack = (BuyCoinsView) viewHolder.itemView;
                pack.bindDataByPosition(items.get(position), position);
            } else if (viewHolder.itemView instanceof CoinNumberView) {
                CoinNumberView coins = (CoinNumberView) viewHolder.itemView;
                coins.bindData(null);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
