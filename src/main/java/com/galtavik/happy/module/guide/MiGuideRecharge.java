/*
 * Shows a prompt after the guide video, logs that it appeared, and offers two buttons: one just
 * closes it, the other opens the coin purchase screen with the source "guide_dialog" and then
 * closes it. Any call to finish first sends a local finish broadcast, so listeners hear of the
 * close whichever button was pressed.
 */
package com.galtavik.happy.module.guide;

import android.content.Context;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.View;

import com.live.veegopro.chat.R;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.databinding.ActivityGuideRechargeBinding;
import com.galtavik.happy.module.billing.ui.coin.MiBuyCoinActivity;
import com.galtavik.happy.module.track.AnalyticsTracker;

/**
 * Guide recharge
 */

public class MiGuideRecharge extends MiVideoChatActivity<ActivityGuideRechargeBinding> {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MiGuideRecharge.class));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.ar;
    }

    @Override
    public final void initViews() {
        AnalyticsTracker.logEvent("event_guide_dialog_show");

        binding.btnWatchMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AnalyticsTracker.logEvent("event_guide_dialog_watch_more");
                finish();
            }
        });

        binding.btnRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AnalyticsTracker.logEvent("event_guide_dialog_recharge");
                // The purchase screen is started before finish, so it opens as this prompt closes.
                MiBuyCoinActivity.start(MiGuideRecharge.this, "guide_dialog");
                finish();
            }
        });
    }

    @Override
    public void finish() {
        // The guide video activity sends this same action when the user closes it, so one receiver
        // can cover both screens.
        Intent intent = new Intent("com.live.veegopro.chat.ACTION_GUIDE_RECHARGE_FINISH");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

        super.finish();
    }
}
