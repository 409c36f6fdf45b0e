/*
 * Runs on a user-initiated hangup: gathers call details from the fragment, sends one analytics
 * event, records the reason on the fragment, then hangs up. The event name depends on whether the
 * signed-in user is an anchor, and the parameters start from the common set and are filled in
 * place.
 */
package app.videocall.ui;

import android.util.ArrayMap;

import app.analytics.AnalyticsEvents;
import app.billing.gems.SessionManager;
import app.main.core.module.util.ChatHelper;
import app.chat.model3.PresenceState;

import app.common.util.maps.MapHelper;

import co.weldania.xmpp.webrtc.xmpp.Call;

import com.galtavik.happy.MiApp;
import com.galtavik.happy.utility.UIHelper;

import java.util.Map;

/**
 * 主动挂断视频通话上报事件
 */
public class HangupReportTask implements Runnable {

    public final BaseVideoChatFragment owner;

    public HangupReportTask(BaseVideoChatFragment f) {
        this.owner = f;
    }

    @Override
    public void run() {
        // A missing profile gives an empty gender string rather than null.
        String gender = owner.userProfile != null ? owner.userProfile.getGenderStr() : "";
        String targetJid = owner.getPeerJid();
        long duration = ChatHelper.getElapsedSeconds(owner.presenter.startTime);
        PresenceState anchorStatus = owner.anchor;
        String matchType = owner.getMatchType();
        String source = owner.connectType;
        boolean faceDetectStatus = owner.isFaceRecognitionOn();
        Call call = owner.call;
        String phoneSource = call != null ? call.getPhoneSource() : "";
        Map<String, String> map = AnalyticsEvents.createCommonParams();
        // The cast needs createCommonParams to return an ArrayMap, or a ClassCastException is
        // thrown; params and map are the same object, so the entries written through params are
        // what sendEvent receives.
        ArrayMap<String, String> params = (ArrayMap<String, String>) map;
        MapHelper.putWithJidFlag(params, "target_jid", targetJid, targetJid, "is_goddess");
        params.put("reason", "initiative");
        String friendState = UIHelper.isFriend(targetJid) ? "friend" : "noFriend";
        params.put("friend_state", friendState);
        // friend_type is goddess or user only for friends, split by whether the peer is an anchor;
        // non-friends get an empty string.
        String friendType = UIHelper.isFriend(targetJid) ? (UIHelper.isAnchor(targetJid) ? "goddess" : "user") : "";
        params.put("friend_type", friendType);
        params.put("duration", String.valueOf(duration));
        params.put("match_type", matchType);
        params.put("source", source);
        params.put("phone_source", phoneSource);
        params.put("anchor_status", AnalyticsEvents.anchorStatusText(anchorStatus));
        params.put("face_distinguish", faceDetectStatus ? "on" : "off");

        // connect_type and match_gender are added only while the application's initialized flag is
        // set.
        if (MiApp.instance.initialized) {
            params.put("connect_type", "match");
            params.put("match_gender", gender);
        }
        if (UIHelper.isAnchor(SessionManager.getCurrentJid())) {
            AnalyticsEvents.sendEvent("event_goddess_video_hangup", map);
        } else {
            AnalyticsEvents.sendEvent("event_video_hangup", map);
        }
        // The fragment's own eventParams get error_reason initiative before hangUp(true) runs.
        owner.eventParams.put("error_reason", "initiative");

        owner.hangUp(true);
    }
}
