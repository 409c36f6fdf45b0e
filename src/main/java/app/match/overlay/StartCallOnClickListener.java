/*
 * Click handler that starts a match video call from a match result. It loads the peer user and
 * builds a MATCH video call from the current user to the peer. It stores the match ids and the
 * peer value on the call and fragment, marks rendering ready, and posts a delayed robot-load task.
 */
package app.match.overlay;

import android.view.View;

import app.billing.gems.SessionManager;
import app.chat.model3.IqResult;

import co.weldania.xmpp.webrtc.xmpp.Call;

import com.galtavik.happy.module.match.MiMatchVideoFragment;

import java.util.Objects;

public final class StartCallOnClickListener implements View.OnClickListener {
    public final String matchId;
    public final IqResult matchInfo;
    public final MiMatchVideoFragment fragment;

    @Override
    public final void onClick(View view) {
        MiMatchVideoFragment miMatchVideoFragment = this.fragment;
        IqResult iqResult = this.matchInfo;
        String matchId = this.matchId;
        Objects.requireNonNull(miMatchVideoFragment);
        // The peer user is loaded before the call object is built.
        miMatchVideoFragment.loadUser(iqResult.jid);
        miMatchVideoFragment.call = new Call(SessionManager.getCurrentJid(), iqResult.jid, Call.CallType.MATCH, Call.CallStreams.VIDEO, "match_call", "match");
        // The call's match id comes from the result's messageId, while the transmitted matchId
        // param is the id passed to the constructor.
        miMatchVideoFragment.call.setMatchId(iqResult.messageId);
        miMatchVideoFragment.call.putTransmitParam("filterType", miMatchVideoFragment.matchType);
        miMatchVideoFragment.call.putTransmitParam("matchId", matchId);
        miMatchVideoFragment.remoteMid = iqResult.nickname;
        int delayMillis = 0;
        // The delay comes from the result's description: "1500" waits 1500 ms, and a missing or
        // non-numeric value falls back to 0 and runs at once.
        try {
            delayMillis = Integer.valueOf(iqResult.description).intValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // onRenderReady runs before the robot-load task is posted.
        miMatchVideoFragment.onRenderReady();
        miMatchVideoFragment.handler.postDelayed(new MatchRobotLoadRunnable(miMatchVideoFragment, iqResult.jid, iqResult.thumbUrl), delayMillis);
    }

    public StartCallOnClickListener(MiMatchVideoFragment miMatchVideoFragment, IqResult iqResult, String matchId) {
        this.fragment = miMatchVideoFragment;
        this.matchInfo = iqResult;
        this.matchId = matchId;
    }
}
