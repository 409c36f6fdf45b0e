/*
 * Non-cancelable dialog listing every coins-store pack, with the user's gem balance shown in
 * statusText. onCreateView builds the list and a PaymentManager that reports through
 * onProductsLoaded and onPaymentVerified. It also registers a payment-success broadcast receiver
 * and a SessionManager account listener; onDismiss removes all three and notifies
 * PaymentStatusNotifier listeners with this class name. A verified purchase or success broadcast
 * sets the callback to loading and closes the dialog, while the close icon reports finished.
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
import app.databinding.AbstractRecyclerSwitcherBinding;
import app.goddess.ui.DelegatingRechargeListener;
import app.billing.gems.AccountInfoListener;
import app.billing.gems.AccountManager;
import app.billing.gems.SessionManager;
import app.payment.PaymentListener;
import app.payment.PaymentManager;
import app.billing.analytics.AnalyticsEvent;
import app.billing.analytics.PaymentPlacement;
import app.billing.reward.PaymentBroadcastHelper;
import app.billing.reward.PaymentStatusNotifier;
import app.billing.restore.model.SkuType;
import app.recharge.adapter.DialogRechargeAdapter;
import app.recharge.adapter.PurchaseCallback;
import app.analytics.AnalyticsEvents;
import app.main.core.module.util.ChatHelper;
import app.dialog2.ItemClickListener;
import app.dialog2.LinearDividerDecoration;
import com.galtavik.happy.ui.widgets.adapter.BaseRecyclerAdapter;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.billing.model.SkuItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class RechargeDialogFragment extends DialogFragment
        implements PaymentListener, View.OnClickListener, AccountInfoListener {

    public AbstractRecyclerSwitcherBinding binding;
    public BaseRecyclerAdapter adapter;
    public PaymentManager presenter;
    public PurchaseCallback listener;
    public BalanceListener balanceListener;
    public String source;
    /**
     * A tap counts only 1000 ms or more after the last counted one, and Math.abs also admits a
     * clock that went backwards; dropped taps leave lastClickTime unchanged. Counted taps are
     * logged, then tagged with the coins-store placement and sent to startPurchase when the
     * manager exists.
     */
    public final ItemClickListener<SkuItem> skuClickListener = new ItemClickListener<SkuItem>() {
        public long lastClickTime = 0;

        @Override
        public void onItemClick(SkuItem item) {
            if (Math.abs(System.currentTimeMillis() - lastClickTime) >= 1000) {
                lastClickTime = System.currentTimeMillis();
                AnalyticsEvents.logSkuEvent("event_recharge_dialog_click_purchase", source, item);
                if (presenter != null) {
                    item.setSkuPlacement(PaymentPlacement.COINS_STORE);
                    presenter.startPurchase(item);
                }
            }
        }

    };
    /**
     * No fragment-manager check here: any success broadcast sets loading and dismisses, and
     * because state loss is allowed this still works after state is saved.
     */
    public BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (PaymentBroadcastHelper.getInstance().isPaymentSuccess(intent)) {
                if (listener != null)
                    listener.setLoading(true);
                dismissAllowingStateLoss();
            }
        }
    };

    public interface BalanceListener {
    }

    /**
     * Only source is stored; onCreateView reads it back through ChatHelper.getSourceFromBundle.
     */
    public static RechargeDialogFragment newInstance(String source) {
        RechargeDialogFragment frag = new RechargeDialogFragment();
        Bundle args = new Bundle();
        args.putString("source", source);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_recharge, container, false);

        binding.recyclerView.addItemDecoration(new LinearDividerDecoration(getContext().getDrawable(R.drawable.vip_item_divider)));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        // One binder, DialogRechargeAdapter, renders every SkuItem and forwards taps to
        // skuClickListener.
        adapter = new BaseRecyclerAdapter();
        adapter.registerBinder(SkuItem.class, new DialogRechargeAdapter(skuClickListener));
        binding.recyclerView.setAdapter(adapter);
        binding.emptyImage.setOnClickListener(this);
        setCancelable(false);
        // The initial balance comes from AccountManager; onChange rewrites it whenever the account
        // listener registered below fires.
        binding.statusText.setText(String.valueOf(AccountManager.getInstance().getGems()));

        if (binding.viewSwitcher.getDisplayedChild() != 0) {
            binding.viewSwitcher.setDisplayedChild(0);
        }

        // The window feature and style are set here because requestFeature has to come before the
        // dialog's content, which DialogFragment sets after onCreateView.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(
                    android.graphics.Color.TRANSPARENT));
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setWindowAnimations(R.style.DialogWindowAnimation);
        }

        source = ChatHelper.getSourceFromBundle(getArguments());

        // The analytics event handed to the manager carries the source and the host class name;
        // the manager is resumed at once and destroyed in onDismiss.
        AnalyticsEvent.Builder eventBuilder = AnalyticsEvent.create();
        eventBuilder.source = source;
        eventBuilder.activityName = getContext().getClass().getSimpleName();
        AnalyticsEvent analyticsEvent = eventBuilder.build();

        PaymentManager.Builder managerBuilder = PaymentManager.builder();
        managerBuilder.context = getContext();
        managerBuilder.callbacks = this;
        managerBuilder.client = getChildFragmentManager();
        managerBuilder.extras = analyticsEvent;
        presenter = managerBuilder.build();
        presenter.resume();
        PaymentBroadcastHelper.getInstance().registerReceiver(closeReceiver);
        AnalyticsEvents.logSourcedEvent("event_recharge_dialog_show", source);
        SessionManager.getInstance().addAccountListener(this);

        return binding.getRoot();
    }

    @Override
    public void onPaymentVerified(VCProto.IABVerifyResponse response, boolean silent, SkuType skuType, com.android.billingclient.api.Purchase info) {
        // Subscriptions are ignored. Success needs a non-null response with status 1 and ownerType
        // equal to AppConfig.stateIdle; it shows the first-rush dialog and a toast, sets loading,
        // posts status 257 and dismisses. A failure is shown only when not silent and the activity
        // is alive: it resets the switcher and stops loading.
        if (skuType == SkuType.SUBS)
            return;
        boolean success = response != null
                && response.status == 1
                && response.ownerType == AppConfig.stateIdle;
        if (success) {
            ChatHelper.showFirstRushDialog(getActivity());
            ChatHelper.makeToastRes(getActivity(), R.string.purchase_success, 0).show();
            if (listener != null)
                listener.setLoading(true);
            PaymentStatusNotifier.getInstance().setStatus(257);
            dismissAllowingStateLoss();
        } else if (!silent && ChatHelper.isActivityAlive(getActivity())) {
            if (binding.viewSwitcher.getDisplayedChild() != 0) {
                binding.viewSwitcher.setDisplayedChild(0);
            }
            ChatHelper.makeToastRes(getActivity(), R.string.purchase_failed, 0).show();
            if (listener != null)
                listener.setLoading(false);
        }
    }

    @Override
    public void onProductsLoaded(Map<Integer, List<SkuItem>> productMap) {
        // All coins-store packs are shown, copied into a new list. A missing list leaves the
        // adapter as it is, while an empty list is passed on as empty.
        List<SkuItem> data = productMap.get(PaymentPlacement.COINS_STORE.getValue());
        if (data != null) {
            adapter.setItems(new ArrayList<>(data));
        }
    }

    @Override
    public void onChange(VCProto.AccountInfo accountInfo) {
        // Runs on account changes while the dialog is registered: the gem text is refreshed from
        // AccountManager and status 257 is posted.
        binding.statusText.setText(String.valueOf(AccountManager.getInstance().getGems()));
        PaymentStatusNotifier.getInstance().setStatus(257);
        if (null != balanceListener) {
            DelegatingRechargeListener delegatingBalanceListener = (DelegatingRechargeListener) balanceListener;
            // Throws a NullPointerException once a balance listener is attached
            Objects.requireNonNull(delegatingBalanceListener.delegate);
            throw null;
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // If super.show throws IllegalStateException because state is already saved, the dialog is
        // added through its own commitAllowingStateLoss unless already added; status 258 is posted
        // only on the normal path.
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
        // Removing the account listener means onChange no longer runs for this dialog. The manager
        // and receiver are released next, the callback is dropped, and listeners are notified with
        // this class name.
        super.onDismiss(dialog);
        SessionManager.getInstance().removeAccountListener(this);
        if (presenter != null)
            presenter.destroy();
        PaymentBroadcastHelper.getInstance().unregisterReceiver(closeReceiver);
        listener = null;
        PaymentStatusNotifier.getInstance().notifyListeners("RechargeDialogFragment");
    }

    @Override
    public void onClick(View v) {
        // Only the iv_close id is handled: the callback hears finished before the close is logged
        // and the dialog dismissed, and no status is posted here.
        int id = v.getId();
        if (id == R.id.iv_close) {
            if (listener != null) {
                listener.onFinished();
            }
            AnalyticsEvents.logSourcedEvent("event_recharge_dialog_click_close", source);
            dismissAllowingStateLoss();
        }
    }

}
