/*
 * Shows a price tip, logs a coins-insufficient event and opens the recharge sheet, in that order.
 * All three stop early when the fragment's activity is not alive. The fragment supplies the
 * activity, the match source, the peer jid, the match-type name and the child fragment manager.
 * The sheet's purchase listener drives matching back through the fragment: loading starts it
 * again, finishing stops it.
 */
package com.galtavik.happy.module.match;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;

import app.analytics.AnalyticsEvents;
import app.main.core.module.util.ChatHelper;
import app.match.overlay.PriceTipOverlay;
import app.recharge.adapter.PurchaseCallback;

import com.galtavik.happy.module.billing.ui.coin.LiveRechargeDialogFragment;

import java.util.Map;

/**
 * The selected match type costs more than the balance: its price shows as a tip over the screen
 * (a tap removes it) and the recharge sheet opens. The sheet's close stops matching and leaves the
 * match tab on Home; a purchase goes on matching.
 */
public class InsufficientPriceRunnable implements Runnable {
    public final MiMatchVideoFragment fragment;
    public final String priceText;
    /**
     * Used only when selectedMatch is null, to look up a name for the event.
     */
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
        // The runnable may run after the screen has gone; in that case nothing is shown, logged or
        // opened.
        if (!ChatHelper.isActivityAlive(activity)) {
            return;
        }
        PriceTipOverlay tip = new PriceTipOverlay(activity, activity.getWindow().getDecorView());
        tip.binding.caption.setText(priceText);
        // The tip spans the width, wraps its height and is centred within the decor view's overlay
        // container.
        tip.container.addView(tip.tipView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        Map<String, String> params = AnalyticsEvents.createCommonParams();
        // With selectedMatch null, the type name comes from getMatchTypeName(selectedType).
        params.put("match_type", selectedMatch != null ? selectedMatch : fragment.getMatchTypeName(selectedType));
        AnalyticsEvents.sendEvent("event_match_coins_insufficient", params);
        LiveRechargeDialogFragment sheet = new LiveRechargeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("source", fragment.source);
        bundle.putString("EXTRA_JID", fragment.getPeerJid());
        // The sheet receives the same price text the tip shows.
        bundle.putString("extra_prices", priceText);
        sheet.setArguments(bundle);
        sheet.purchaseListener = new PurchaseCallback() {
            @Override
            public void setLoading(boolean loading) {
                // Only loading true restarts matching; false is ignored.
                if (loading) {
                    fragment.startMatching();
                }
            }

            @Override
            public void onFinished() {
                fragment.stopMatching("recharge_close");
            }
        };
        // Shown through the child manager, so the sheet belongs to the match fragment.
        sheet.show(fragment.getChildFragmentManager(), "tag_video_chat");
    }
}
