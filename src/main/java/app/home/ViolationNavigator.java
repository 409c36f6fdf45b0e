/*
 * Responds to a message by reading its jid, liveId and sid values, sending an analytics event, and
 * opening ViolationActivity with the same three values as extras. Anchor users get the goddess
 * event name and, after the activity starts, a main-info refresh. Other users get the plain event
 * name and no refresh.
 */
package app.home;

import android.content.Context;
import android.content.Intent;

import app.analytics.AnalyticsEvents;
import b.p.b.m.violation.MessageListener;
import app.billing.gems.SessionManager;

import co.weldania.core.dao.Message;

import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.module.violation.ViolationActivity;

import java.util.Map;

public final class ViolationNavigator implements MessageListener.MessageCallback {
    public final HomeActivity activity;

    public ViolationNavigator(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onMessage(Message message) {
        Context context = this.activity;
        // The casts require each stored value to be a String or null.
        String jid = (String) message.valueForKey("jid");
        String liveId = (String) message.valueForKey("liveId");
        String sid = (String) message.valueForKey("sid");
        // Both branches fill the same parameters, with the current user's jid as star_jid and the
        // message's jid as target_jid; only the event name differs.
        if (SessionManager.isCurrentUserAnchor()) {
            Map<String, String> createCommonParams = AnalyticsEvents.createCommonParams();
            String currentJid = SessionManager.getCurrentJid();
            createCommonParams.put("star_jid", currentJid);
            createCommonParams.put("target_jid", jid);
            createCommonParams.put("liveId", liveId);
            createCommonParams.put("sid", sid);
            AnalyticsEvents.sendEvent("event_goddess_video_chat_anchor_violation_end", createCommonParams);
        } else {
            Map<String, String> createCommonParams2 = AnalyticsEvents.createCommonParams();
            String currentJid2 = SessionManager.getCurrentJid();
            createCommonParams2.put("star_jid", currentJid2);
            createCommonParams2.put("target_jid", jid);
            createCommonParams2.put("liveId", liveId);
            createCommonParams2.put("sid", sid);
            AnalyticsEvents.sendEvent("event_video_chat_anchor_violation_end", createCommonParams2);
        }
        // The HomeActivity serves as the Context for the intent, so ViolationActivity is launched
        // from it.
        Intent intent = new Intent(context, ViolationActivity.class);
        intent.putExtra("jid", jid);
        intent.putExtra("sid", sid);
        intent.putExtra("liveId", liveId);
        context.startActivity(intent);
        if (SessionManager.isCurrentUserAnchor()) {
            SessionManager.getInstance().refreshMainInfo(null);
        }
    }
}
