/*
 * The base for a full-screen payment dialog showing the item being bought: a VIP subscription
 * (name like "1 Year VIP") or a coin pack (count plus bonus coins), with its price. Subclasses
 * decide through shouldDismiss whether to close right away, and fill in the rest through
 * bindContent. The order of steps runs from onCreateDialog (back-press dialog wired to this
 * fragment), through onCreateView (inflation) and onViewCreated (binding and receiver
 * registration), to onDestroy (unregistration). skuItem must be set before the view is created.
 */
package com.galtavik.happy.module.billing.ui.intent;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.billing.analytics.PaymentPlacement;
import app.billing.payment.PaymentHandler;
import app.billing.reward.PaymentBroadcastHelper;
import app.databinding.ProfileHeaderBinding;
import app.payment.ui.BackPressDialog;
import app.payment.ui.DismissClickListener;
import app.videocall.ui.SafeDialogFragment;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.billing.model.SkuItem;
import com.galtavik.happy.utility.UIHelper;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import java.util.Locale;

public abstract class BaseInvokeFragment extends SafeDialogFragment implements BackPressDialog.BackPressListener {
    public ProfileHeaderBinding binding;
    public SkuItem skuItem;
    public PaymentHandler orderHelper;
    public boolean isSubscribe;
    /**
     * Closes the dialog when a broadcast arrives through PaymentBroadcastHelper, but only while
     * the host activity is valid. Allowing state loss lets it close even after state has been
     * saved.
     */
    public BroadcastReceiver dismissReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (UIHelper.isValidActivity(getActivity())) {
                dismissAllowingStateLoss();
            }
        }
    };

    /**
     * A positive count shows as "+50"; zero or a negative count hides the label. Locale.US keeps
     * the digits ASCII.
     */
    public void showRewardCoins(int rewardCoins) {
        if (rewardCoins > 0) {
            binding.statusText.setText(String.format(Locale.US, "+%d", rewardCoins));
            binding.statusText.setVisibility(View.VISIBLE);
        } else {
            binding.statusText.setVisibility(View.GONE);
        }
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // When shouldDismiss is true, onViewCreated has already returned without binding anything
        // or registering the receiver, and the dialog is closed here.
        if (shouldDismiss()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BackPressDialog dialog = new BackPressDialog(requireContext(), R.style.AppTheme_main);
        dialog.listener = this;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setupDialogWindow();
        // Back presses and outside touches do not cancel the dialog.
        setCancelable(false);
        binding = DataBindingUtil.inflate(inflater, R.layout.pment_invoke_layout, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PaymentBroadcastHelper.getInstance().unregisterReceiver(dismissReceiver);
    }

    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setGravity(Gravity.CENTER);
            getDialog().getWindow().setWindowAnimations(R.style.DialogWindowSlideInAnimation);
            // -1 is MATCH_PARENT for both width and height, so the window fills the screen.
            getDialog().getWindow().setLayout(-1, -1);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (shouldDismiss()) {
            return;
        }

        UIHelper.fixStatusBar(binding.rootLayout);

        // Only items whose placement is SUBSCRIBE take the VIP path; all others are shown as coin
        // packs.
        isSubscribe = skuItem != null && skuItem.getSkuPlacement() == PaymentPlacement.SUBSCRIBE;
        if (isSubscribe) {
            binding.nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            // Picks the count and unit in one pass. 24 months gives "2" with vip_year. With under
            // 12 months and a day count, 14 days gives "2" with week. Otherwise 3 months gives "3"
            // with vip_months, and 1 month gives "1" with month.
            binding.nameText.setText(String.format(Locale.US, "%d %s VIP",
                    skuItem.getMonths() >= 12 ? skuItem.getMonths() / 12 : skuItem.getDays() > 0 ? skuItem.getDays() / 7 : skuItem.getMonths(),
                    getResources().getString(skuItem.getMonths() >= 12 ? R.string.vip_year :
                            skuItem.getDays() > 0 ? R.string.week : skuItem.getMonths() > 1 ? R.string.vip_months : R.string.month)
            ));
            binding.iconImage.setImageResource(R.drawable.ic_video_vip);
        } else {
            binding.nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
            binding.iconImage.setImageResource(R.drawable.ic_video_coins);
            binding.nameText.setText(String.valueOf(skuItem.getCounts()));
            // The coin path needs the arguments bundle; a missing "RewardCoins" key reads as 0 and
            // hides the bonus.
            showRewardCoins(getArguments().getInt("RewardCoins"));
        }
        binding.descText.setText(skuItem.getPrice());
        bindContent();

        binding.avatarImage.setOnClickListener(new DismissClickListener(this));

        // Registered only once the view is bound; onDestroy unregisters it.
        PaymentBroadcastHelper.getInstance().registerReceiver(dismissReceiver);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Skips showing when a fragment with this tag is already visible, so repeated taps don't
        // stack dialogs. A fragment with this tag that exists but isn't visible doesn't stop a new
        // show.
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment != null) {
            if (fragment.isVisible()) return;
        }
        super.show(manager, tag);
    }

    public abstract boolean shouldDismiss();

    public abstract void bindContent();
}
