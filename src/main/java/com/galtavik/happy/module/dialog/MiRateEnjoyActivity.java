/*
 * The first step of the rating flow records a show event carrying the caller's source extra, then
 * branches on the user's answer. The title text opens the suggestion dialog and logs a "not
 * really" click. The value text opens the five-star dialog without logging a click of its own.
 * Each branch starts the next screen and then finishes itself. Back presses do nothing, so the
 * user must pick one of the two.
 */
package com.galtavik.happy.module.dialog;

import android.content.Intent;
import android.view.View;

import app.databinding.TextPairBinding;
import app.analytics.AnalyticsEvents;

import com.live.veegopro.chat.R;
import com.galtavik.happy.base.MiVideoChatActivity;

import java.util.Map;

public class MiRateEnjoyActivity extends MiVideoChatActivity<TextPairBinding> {
    public static final int START_FLAG;

    static {
        START_FLAG = 0;
    }

    @Override
    public void initViews() {
        String from = getIntent().getStringExtra("source");
        Map<String,String> params= AnalyticsEvents.createCommonParams();
        params.put("source",from);
        AnalyticsEvents.sendEvent("event_rating_dialog_show",params);
        binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // reading the flag loads the target activity class first
                int flag = MiRateSuggestionActivity.START_FLAG;
                startActivity(new Intent(MiRateEnjoyActivity.this, MiRateSuggestionActivity.class));
                // overridePendingTransition is called after both startActivity and finish, so
                // neither the new screen's entry nor this screen's exit is animated.
                overridePendingTransition(0,0);
                AnalyticsEvents.logRawEvent("event_rating_dialog_click_not_really");
                finish();
                overridePendingTransition(0,0);
            }
        });
        binding.valueText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // reading the flag loads the target activity class first
                int flag = MiRate5starActivity.START_FLAG;
                startActivity(new Intent(MiRateEnjoyActivity.this, MiRate5starActivity.class));
                overridePendingTransition(0,0);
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
        return R.layout.dialog_rate_enjoy;
    }
}
