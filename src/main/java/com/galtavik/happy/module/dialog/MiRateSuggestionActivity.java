/*
 * The follow-up step reached from the enjoy dialog's negative answer. "Later" logs a click and
 * closes. The other button opens a message chat with ChatConfig's service account, tagged
 * "rating", then logs a click and closes. Back presses are swallowed, so these buttons are the
 * only way out, and each closes without a transition.
 */
package com.galtavik.happy.module.dialog;

import android.view.View;

import app.databinding.DualTextBinding;
import app.analytics.AnalyticsEvents;

import com.live.veegopro.chat.R;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.module.chat.MiMessageChatActivity;

import app.chat.config.ChatConfig;

public class MiRateSuggestionActivity extends MiVideoChatActivity<DualTextBinding> {
    /**
     * Assigned in a static block so it is not inlined; the enjoy dialog reads it just before
     * starting this screen.
     */
    public static final int START_FLAG;

    static {
        START_FLAG = 0;
    }

    @Override
    public void initViews() {
        binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsEvents.logRawEvent("event_rating_dialog_click_later");
                finish();
                overridePendingTransition(0, 0);
            }
        });
        binding.subtitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MiMessageChatActivity.start(MiRateSuggestionActivity.this, ChatConfig.WebRtcEnvironment.getServiceJid(), "rating", null);

                AnalyticsEvents.logRawEvent("event_rating_dialog_click_ok");
                finish();
                overridePendingTransition(0, 0);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_rate_suggestion;
    }

    @Override
    public void onBackPressed() {
    }


}
