/*
 * The five-star step of the rating flow, which logs a show event when it opens. Its "next time"
 * button logs a click and closes. Its other button opens the app's store page through UIHelper,
 * logs the five-star click and closes. Back presses are ignored, so only these buttons leave the
 * screen, and both close without a transition.
 */
package com.galtavik.happy.module.dialog;

import android.net.Uri;
import android.view.View;

import app.databinding.TwoTextBinding2;
import app.analytics.AnalyticsEvents;

import com.live.veegopro.chat.R;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.utility.UIHelper;

public class MiRate5starActivity extends MiVideoChatActivity<TwoTextBinding2> {
    /**
     * Assigned in a static block rather than as a literal, so it is not a compile-time constant. A
     * read from another class therefore runs this class's initialization instead of being inlined.
     */
    public static final int START_FLAG;

    static {
        START_FLAG = 0;
    }

    @Override
    public void initViews() {
        AnalyticsEvents.logRawEvent("event_rating_5stars_dialog_show");
        binding.text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsEvents.logRawEvent("event_rating_5stars_dialog_click_next_time");
                finish();
                overridePendingTransition(0,0);
            }
        });
        binding.text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("market://details?id=com.example.videoapp");
                UIHelper.goToGpPlayStore(MiRate5starActivity.this, uri);
                AnalyticsEvents.logRawEvent("event_rating_5stars_dialog_click_5stars");
                finish();
                overridePendingTransition(0,0);
            }
        });
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_rate_five_star;
    }
}
