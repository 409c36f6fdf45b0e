package com.galtavik.happy.module.match;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;

import app.analytics.AnalyticsEvents;
import app.main.core.module.util.ChatHelper;
import app.match.overlay.PriceTipOverlay;

import java.util.Map;

/**
 * The selected match type costs more than the balance: its price shows as a tip over the screen
 * (a tap removes it) and the recharge dialog opens.
 */
public class InsufficientPriceRunnable implements Runnable {
    public final MiMatchVideoFragment fragment;
    public final String priceText;
    public final int selectedType;
    public final String selectedMatch;

    public InsufficientPriceRunnable(MiMatchVideoFragment fragment, String priceText, int selectedType, String selectedMatch) {
        this.fragment = fragment;
        this.priceText = priceText;
        this.selectedType = selectedType;
        this.selectedMatch = selectedMatch;
    }

    @Override
    public void run() {
        Activity activity = fragment.getActivity();
        if (!ChatHelper.isActivityAlive(activity)) {
            return;
        }
        PriceTipOverlay tip = new PriceTipOverlay(activity, activity.getWindow().getDecorView());
        tip.binding.caption.setText(priceText);
        tip.container.addView(tip.tipView, new FrameLayout.LayoutParams(-1, -2, Gravity.CENTER));
        Map<String, String> params = AnalyticsEvents.createCommonParams();
        params.put("match_type", selectedMatch != null ? selectedMatch : fragment.getMatchTypeName(selectedType));
        AnalyticsEvents.sendEvent("event_match_coins_insufficient", params);
        fragment.showRechargeDialog();
    }
}
