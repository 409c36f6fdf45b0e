/*
 * Click handler for the "ignore face warning" target set up by FaceDetectResultRunnable. It hides
 * the warning and tells the peer through XMPPCallManager that the face result is ignored. It then
 * clears the blur, reports an analytics event and resets the fragment's face state if one exists.
 */
package app.match.overlay;

import android.view.View;

import app.analytics.AnalyticsEvents;
import app.match.video.face.FaceState;
import app.billing.gems.SessionManager;

import co.weldania.xmpp.webrtc.xmpp.Call;
import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager;

import com.galtavik.happy.module.match.MiMatchVideoFragment;

import java.util.Map;

public final class IgnoreFaceClickListener implements View.OnClickListener {
    public final MiMatchVideoFragment fragment;

    @Override
    public final void onClick(View view) {
        MiMatchVideoFragment miMatchVideoFragment = this.fragment;
        // The tap target and warning text are removed first, so the user cannot tap again while
        // the rest runs.
        miMatchVideoFragment.binding.balanceText.setVisibility(View.GONE);
        miMatchVideoFragment.robotState.fadeOut(miMatchVideoFragment.binding.nameText);
        // The ignore notice is sent with the fragment's current call, which may be null.
        XMPPCallManager.shared().sendFaceIgnore(miMatchVideoFragment.call);
        miMatchVideoFragment.blurred = false;
        // blurred is cleared before the redraw so the background is drawn unblurred.
        miMatchVideoFragment.refreshBlurBackground(miMatchVideoFragment.widgetExpanded);
        Call call = miMatchVideoFragment.call;
        // A missing call gives empty caller and callee strings.
        String str = "";
        String caller = call == null ? str : call.getCaller();
        Call call2 = miMatchVideoFragment.call;
        if (call2 != null) {
            str = call2.getCallee();
        }
        String str2 = miMatchVideoFragment.matchType;
        String peerJid = miMatchVideoFragment.getPeerJid();
        Map<String, String> createCommonParams = AnalyticsEvents.createCommonParams();
        createCommonParams.put("caller_jid", caller);
        createCommonParams.put("callee_jid", str);
        createCommonParams.put("match_type", str2);
        createCommonParams.put("user_jid", SessionManager.getCurrentJid());
        createCommonParams.put("target_jid", peerJid);
        AnalyticsEvents.sendEvent("event_videochat_face_distinguish_close_click", createCommonParams);
        // The face state may be null, so it is reset only when present.
        FaceState faceState = miMatchVideoFragment.robotController;
        if (faceState != null) {
            faceState.reset();
        }
    }

    public IgnoreFaceClickListener(MiMatchVideoFragment miMatchVideoFragment) {
        this.fragment = miMatchVideoFragment;
    }
}
