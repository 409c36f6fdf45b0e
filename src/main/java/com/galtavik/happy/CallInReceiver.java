/*
 * Handles the incoming-call broadcast that MiApp registers for. It looks up the call named by the
 * "call_sid" extra in XMPPCallManager and then does one of three things: rejects it passively and
 * logs why, posts a ring task to the app's main handler, or logs that the call has already ended.
 * The app's CallListener is told first. Only P2P calls, or non-"match" calls when the current user
 * is an anchor, go through the reject checks and the ring path.
 */
package com.galtavik.happy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.core.RingSuccessRunnable;
import app.core.RingSuccessTask;
import app.analytics.AnalyticsEvents;
import app.main.core.module.util.ChatHelper;
import app.videocall.ui.IncomingCallHandler;
import app.billing.gems.SessionManager;

import co.weldania.xmpp.webrtc.xmpp.Call;
import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager;

import com.galtavik.happy.utility.UIHelper;

public class CallInReceiver extends BroadcastReceiver {
  public final MiApp app;

  public CallInReceiver(MiApp app) {
    this.app = app;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if(TextUtils.equals("com.galtavik.rtc_action_callin", intent.getAction())) {
      String callId = intent.getStringExtra("call_sid");
      MiApp app = this.app;
      Call currentCall = XMPPCallManager.shared().getCallById(callId);
      // The role is read before any branching and is passed only to the listener.
      int role = SessionManager.getInstance().getRole();
      // A null lookup result and an ended call both fall to the else branch, which logs the reason
      // "call_end".
      if(currentCall != null && !currentCall.isCallEnded()) {
        try {
          MiApp.CallListener listener = app.callListener;
          // The listener is cast to IncomingCallHandler, so a listener of another type throws
          // ClassCastException, which the outer catch turns into the RingSuccessRunnable fallback.
          if(listener != null) {
            ((IncomingCallHandler) listener).onCallReceived(callId, role);
          }

          // && binds tighter than ||, so this reads as P2P, or (anchor and phone type not
          // "match"). Other calls get neither a reject nor a ring task here.
          if(currentCall.getCallType() == Call.CallType.P2P || SessionManager.isCurrentUserAnchor() && !"match".equals(currentCall.getGPhoneType())) {
            if(SessionManager.isCurrentUserAnchor()) {
              if(SessionManager.isOffline()) {
                // An offline anchor only accepts friends. The UIHelper check comes first, and the
                // call's "isFriend" transmit param is consulted only when that check says no.
                boolean isFriend = UIHelper.isFriend(currentCall.getCaller());
                if(!isFriend && currentCall.getTransmitParam() != null && currentCall.getTransmitParam().containsKey("isFriend") && !TextUtils.isEmpty(((String)currentCall.getTransmitParam().get("isFriend")))) {
                  try {
                    // parseBoolean gives true only for "true" in any letter case, so any other
                    // text leaves isFriend false.
                    isFriend = Boolean.parseBoolean((String)currentCall.getTransmitParam().get("isFriend"));
                  } catch (Exception e) {
                    ;
                  }
                }

                // A non-friend is rejected with the reason "passive" and logged as
                // "anchor_setting_offline". The return comes before any ring task is posted.
                if(!isFriend) {
                  XMPPCallManager.shared().sendCallReject(callId, "passive");
                  AnalyticsEvents.logCallIn(false, "app_receiver", ChatHelper.getCallSourceById(callId), "anchor_setting_offline", currentCall);
                  return;
                }
              }

              // Anchors use the P2P-specific check, and everyone else uses isNeedReject. Both log
              // "connecting_with_other" when they reject.
              if(XMPPCallManager.shared().p2pNeedReject(callId)) {
                XMPPCallManager.shared().sendCallReject(callId, "passive");
                AnalyticsEvents.logCallIn(false, "app_receiver", ChatHelper.getCallSourceById(callId), "connecting_with_other", currentCall);
                return;
              }
            } else if(XMPPCallManager.shared().isNeedReject(callId)) {
              XMPPCallManager.shared().sendCallReject(callId, "passive");
              AnalyticsEvents.logCallIn(false, "app_receiver", ChatHelper.getCallSourceById(callId), "connecting_with_other", currentCall);
              return;
            }

            // Reached only after every reject check has passed.
            app.mainHandler.post(new RingSuccessTask(app, callId, currentCall));
          }
        } catch (Exception e) {
          // Any exception in the block above falls back to posting RingSuccessRunnable with the
          // same arguments.
          app.mainHandler.post(new RingSuccessRunnable(app, callId, currentCall));
          return;
        }
      } else {
        AnalyticsEvents.logCallIn(false, "app_receiver", ChatHelper.getCallSourceById(callId), "call_end", currentCall);
      }
    }

  }
}
