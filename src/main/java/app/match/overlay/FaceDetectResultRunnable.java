/*
 * Applies the result of a face check on the remote video to a match video fragment, on whichever
 * thread runs it. When the flag is true it fades in the other-side warning, shows a tap target
 * that ignores the result, marks the fragment as blurred and reports an analytics event. When the
 * flag is false it hides both and clears the blur flag. Both paths end by redrawing the blur
 * background with the fragment's current widget expansion.
 */
package app.match.overlay;

import android.view.View;

import co.weldania.xmpp.webrtc.xmpp.Call;

import app.analytics.AnalyticsEvents;
import app.billing.gems.SessionManager;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.match.MiMatchVideoFragment;

import java.util.Map;

public final class FaceDetectResultRunnable implements Runnable {
    public final boolean faceBlurred;
    public final MiMatchVideoFragment fragment;

    @Override
    public final void run() {
        MiMatchVideoFragment miMatchVideoFragment = this.fragment;
        boolean z = this.faceBlurred;
        Map<String, String> params;
        // The UI is touched only while the host activity exists and is neither destroyed nor
        // finishing; otherwise the result is dropped.
        if (miMatchVideoFragment.getActivity() != null && !miMatchVideoFragment.getActivity().isDestroyed() && !miMatchVideoFragment.getActivity().isFinishing()) {
            if (z) {
                miMatchVideoFragment.robotState.fadeInText(MiApp.instance.getString(R.string.match_face_other_detected_failed), miMatchVideoFragment.binding.nameText);
                miMatchVideoFragment.binding.balanceText.setVisibility(View.VISIBLE);
                // balanceText becomes the button that lets the user ignore the face warning;
                // IgnoreFaceClickListener undoes this branch.
                miMatchVideoFragment.binding.balanceText.setOnClickListener(new IgnoreFaceClickListener(miMatchVideoFragment));
                miMatchVideoFragment.blurred = true;
                Call call = miMatchVideoFragment.call;
                // A missing call gives empty caller and callee strings rather than nulls in the
                // analytics map.
                String str = "";
                String caller = call == null ? str : call.getCaller();
                Call call2 = miMatchVideoFragment.call;
                if (call2 != null) {
                    str = call2.getCallee();
                }
                String str2 = miMatchVideoFragment.matchType;
                String peerJid = miMatchVideoFragment.getPeerJid();
                params = AnalyticsEvents.createCommonParams();
                params.put("caller_jid", caller);
                params.put("callee_jid", str);
                params.put("match_type", str2);
                params.put("user_jid", SessionManager.getCurrentJid());
                params.put("target_jid", peerJid);
                AnalyticsEvents.sendEvent("event_videochat_remove_blur_show", params);
                // The blur background is redrawn after blurred is set, so it sees the new value.
                miMatchVideoFragment.refreshBlurBackground(miMatchVideoFragment.widgetExpanded);
                return;
            }
            // In the false branch, no analytics event is sent.
            miMatchVideoFragment.robotState.fadeOut(miMatchVideoFragment.binding.nameText);
            miMatchVideoFragment.binding.balanceText.setVisibility(View.GONE);
            miMatchVideoFragment.blurred = false;
            miMatchVideoFragment.refreshBlurBackground(miMatchVideoFragment.widgetExpanded);
        }
    }

    public FaceDetectResultRunnable(MiMatchVideoFragment miMatchVideoFragment, boolean z) {
        this.fragment = miMatchVideoFragment;
        this.faceBlurred = z;
    }
}
