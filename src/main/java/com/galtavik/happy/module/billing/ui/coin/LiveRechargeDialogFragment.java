/*
 * Shows a non-cancelable dialog listing coin packs for a target JID, with a price line and a close
 * icon. onCreateView reads the arguments and fills the view. It also builds a PaymentManager that
 * reports through onProductsLoaded and onPaymentVerified, and registers a payment broadcast
 * receiver; onDismiss releases both. A verified purchase or a success broadcast sets the optional
 * PurchaseCallback to loading and dismisses the dialog, while the close icon reports finished.
 * Show, close and verified success each post a code to PaymentStatusNotifier.
 */
package com.galtavik.happy.module.billing.ui.coin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.config.AppConfig;
import app.databinding.ListBaseBinding;
import app.billing.gems.AccountManager;
import app.billing.gems.UnitPriceCache;
import app.payment.PaymentListener;
import app.payment.PaymentManager;
import app.billing.analytics.AnalyticsEvent;
import app.billing.analytics.PaymentPlacement;
import app.billing.reward.PaymentBroadcastHelper;
import app.billing.reward.PaymentStatusNotifier;
import app.billing.restore.model.SkuType;
import app.recharge.adapter.LiveDialogRechargeAdapter;
import app.recharge.adapter.PurchaseCallback;
import app.recharge.adapter.SkuItemTypeSelector;
import app.recharge.adapter.SuggestRechargeAdapter;
import app.analytics.AnalyticsEvents;
import app.main.core.module.util.ChatHelper;
import app.dialog2.ItemClickListener;
import app.dialog2.LinearDividerDecoration;
import com.galtavik.happy.ui.widgets.adapter.BaseRecyclerAdapter;
import com.galtavik.happy.ui.widgets.adapter.ItemBinder;
import com.galtavik.happy.ui.widgets.adapter.MultiItemBinder;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.billing.model.SkuItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class LiveRechargeDialogFragment extends DialogFragment
        implements PaymentListener, View.OnClickListener {

    public ListBaseBinding binding;
    public BaseRecyclerAdapter adapter;
    public PaymentManager presenter;
    /**
     * Public and never assigned by this class; onDismiss clears it, so every use checks for null.
     */
    public PurchaseCallback purchaseListener;
    public String source;
    public String targetJid;
    /**
     * Debounces taps: a tap counts only if at least 1000 ms passed since the last counted one, and
     * Math.abs also lets it through if the clock went backwards. With taps at 5000 and 5600 ms,
     * the second is dropped (600 < 1000) and does not move lastClickTime, so a tap at 6000 passes.
     * Counted taps are logged even while presenter is null, and the item is tagged with the
     * coins-store placement before startPurchase.
     */
    public final ItemClickListener<SkuItem> skuClickListener = new ItemClickListener<SkuItem>() {
        public long lastClickTime = 0;

        @Override
        public void onItemClick(SkuItem item) {
            if (Math.abs(System.currentTimeMillis() - lastClickTime) >= 1000) {
                lastClickTime = System.currentTimeMillis();
                AnalyticsEvents.logSkuEvent("event_live_recharge_dialog_click_purchase", source, item);
                if (presenter != null) {
                    item.setSkuPlacement(PaymentPlacement.COINS_STORE);
                    presenter.startPurchase(item);
                }
            }
        }

    };
    /**
     * Closes the dialog on a payment-success broadcast; other intents are ignored. A null fragment
     * manager means the fragment is no longer attached, so nothing is dismissed.
     * dismissAllowingStateLoss is used because a broadcast can arrive after state is saved, where
     * plain dismiss would throw.
     */
    public BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!PaymentBroadcastHelper.getInstance().isPaymentSuccess(intent))
                return;
            if (getFragmentManager() == null)
                return;
            if (purchaseListener != null)
                purchaseListener.setLoading(true);
            dismissAllowingStateLoss();
        }
    };


    public static LiveRechargeDialogFragment newInstance(String targetJid, String source, String prices) {
        LiveRechargeDialogFragment frag = new LiveRechargeDialogFragment();
        Bundle args = new Bundle();
        args.putString("source", source);
        args.putString("EXTRA_JID", targetJid);
        args.putString("extra_prices", prices);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_live_recharge, container, false);

        targetJid = getArguments() == null ? "" : getArguments().getString("EXTRA_JID");
        source = ChatHelper.getSourceFromBundle(getArguments());
        binding.list.addItemDecoration(new LinearDividerDecoration(getActivity().getDrawable(R.drawable.vip_item_divider)));
        binding.list.setLayoutManager(new LinearLayoutManager(getActivity(), 1, false));
        adapter = new SkuAdapter(skuClickListener);
        binding.list.setAdapter(adapter);
        binding.icon.setOnClickListener(this);
        // The default price line is the target's cached video chat price formatted into a string
        // resource. newInstance always stores extra_prices, so dialogs made through it show the
        // caller's text instead.
        String priceInfo = MiApp.instance.getString(R.string.video_chat_price, UnitPriceCache.getInstance().getPrice(targetJid).videoChatPrice);
        if (getArguments().containsKey("extra_prices")) {
            priceInfo = getArguments().getString("extra_prices");
        }
        binding.errorText.setText(priceInfo);
        setCancelable(false);

        if (binding.switcher.getDisplayedChild() != 0) {
            binding.switcher.setDisplayedChild(0);
        }

        // requestFeature must run before the dialog's content is set, which DialogFragment does
        // after onCreateView returns, so the window setup has to happen here.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(
                    android.graphics.Color.TRANSPARENT));
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setWindowAnimations(R.style.DialogWindowAnimation);
        }

        AnalyticsEvent.Builder eventBuilder = AnalyticsEvent.create();
        eventBuilder.source = source;
        eventBuilder.targetJid = targetJid;
        eventBuilder.activityName = getContext().getClass().getSimpleName();
        AnalyticsEvent analyticsEvent = eventBuilder.build();
        // The manager gets the child fragment manager as client and this dialog as callbacks;
        // resume is called at once, and onDismiss later calls destroy.
        PaymentManager.Builder managerBuilder = PaymentManager.builder();
        managerBuilder.context = getContext();
        managerBuilder.callbacks = this;
        managerBuilder.client = getChildFragmentManager();
        managerBuilder.extras = analyticsEvent;
        presenter = managerBuilder.build();
        presenter.resume();
        PaymentBroadcastHelper.getInstance().registerReceiver(closeReceiver);

        Map<String, String> params = AnalyticsEvents.createCommonParams();
        params.put("source", source);
        params.put("target_jid", targetJid);
        AnalyticsEvents.sendEvent("event_live_recharge_dialog_show", params);
        return binding.getRoot();
    }

    @Override
    public void onPaymentVerified(VCProto.IABVerifyResponse response, boolean silent, SkuType skuType, com.android.billingclient.api.Purchase info) {
        // Subscription results are ignored. Success needs a non-null response with status 1 and
        // ownerType equal to AppConfig.stateIdle.
        if (skuType == SkuType.SUBS)
            return;
        boolean success = response != null
                && response.status == 1
                && response.ownerType == AppConfig.stateIdle;
        // On success the caller is switched to loading and the dialog closes. A failure is shown
        // only when not silent and the activity is still alive: the switcher returns to its first
        // child and loading stops. A silent failure changes nothing.
        if (success) {
            ChatHelper.makeToastRes(getActivity(), R.string.purchase_success, 0).show();
            if (purchaseListener != null)
                purchaseListener.setLoading(true);
            PaymentStatusNotifier.getInstance().setStatus(257);
            dismissAllowingStateLoss();
        } else if (!silent && ChatHelper.isActivityAlive(getActivity())) {
            if (binding.switcher.getDisplayedChild() != 0) {
                binding.switcher.setDisplayedChild(0);
            }
            ChatHelper.makeToastRes(getActivity(), R.string.purchase_failed, 0).show();
            if (purchaseListener != null)
                purchaseListener.setLoading(false);
        }
    }

    @Override
    public void onProductsLoaded(Map<Integer, List<SkuItem>> productMap) {
        List<SkuItem> data = productMap.get(PaymentPlacement.COINS_STORE.getValue());
        if (data != null && data.size() > 0) {
            AccountManager accountManager = AccountManager.getInstance();

            // VIP or lifetime VIP users see only the first pack; others see at most two. With five
            // packs a non-VIP gets packs 0 and 1; with one pack, just that one. Both cases copy
            // into a new list, so the adapter holds no subList view of the manager's list. A
            // missing or empty list leaves the adapter untouched.
            if (accountManager.isVip() || accountManager.isLifetimeVip()) {
                adapter.setItems(new ArrayList<>(Collections.singleton(data.get(0))));
            } else {
                adapter.setItems(new ArrayList<>(data.subList(0, Math.min(2, data.size()))));
            }
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // super.show commits a transaction that throws IllegalStateException once the host state
        // is saved. The fallback adds the dialog with commitAllowingStateLoss unless it is already
        // added, and on that path status 258 is not posted.
        try {
            super.show(manager, tag);
            PaymentStatusNotifier.getInstance().setStatus(258);
        } catch (IllegalStateException ex) {
            if (!isAdded()) {
                // Add the dialog through a transaction of its own instead
                androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                transaction.add(this, tag);
                transaction.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Releases the payment manager and unregisters closeReceiver, pairing with onCreateView,
        // then drops the callback so nothing further reaches it.
        super.onDismiss(dialog);
        if (presenter != null)
            presenter.destroy();
        PaymentBroadcastHelper.getInstance().unregisterReceiver(closeReceiver);
        purchaseListener = null;
    }

    @Override
    public void onClick(View v) {
        // Only a view whose id is iv_close is handled: it logs the close, posts status 257, tells
        // the callback the flow finished and dismisses the dialog.
        int id = v.getId();
        if (id == R.id.iv_close) {
            String source = this.source;
            String jid = this.targetJid;
            Map<String, String> params = AnalyticsEvents.createCommonParams();
            params.put("source", source);
            params.put("target_jid", jid);
            AnalyticsEvents.sendEvent("event_live_recharge_dialog_click_close", params);
            // Closed without buying: no payment is pending any more (show marked one).
            PaymentStatusNotifier.getInstance().setStatus(257);
            if (purchaseListener != null) {
                purchaseListener.onFinished();
            }
            dismissAllowingStateLoss();
        }
    }

    /**
     * Adapter for SkuItem rows: a MultiItemBinder holds two binders that share one click listener,
     * and SkuItemTypeSelector picks which binder renders each item.
     */
    public class SkuAdapter extends BaseRecyclerAdapter {

        public ItemClickListener clickListener;

        public SkuAdapter(ItemClickListener clickListener) {
            super(new ArrayList());
            this.clickListener = clickListener;
            this.registerClass(SkuItem.class);
            MultiItemBinder<SkuItem> mBinder = new MultiItemBinder<SkuItem>(this, SkuItem.class);
            mBinder.binders = new ItemBinder[]{new LiveDialogRechargeAdapter(this.clickListener), new SuggestRechargeAdapter(this.clickListener)};
            mBinder.setClassSelector(new SkuItemTypeSelector(this));
        }

    }
}
