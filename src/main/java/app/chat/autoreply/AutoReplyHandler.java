/*
 * Reacts to chat events whose text action is AutoSendMsg or AutoRequest. A send is routed by the
 * message's source value, and a request triggers a friend request through ChatHelper.
 * Video-sourced sends wait in pendingList while ChatManager has a current selection; the handler
 * registers with VideoHistoryManager on construction so that onHistorySaved can flush that list,
 * and onDestroy unregisters it. Auto-sourced sends are posted with a delay. Video and detail sends
 * load the peer's thread on the io scheduler, send the text on it, and report through
 * ResultObserver.
 */
package app.chat.autoreply;

import io.reactivex.schedulers.Schedulers;

import android.text.TextUtils;
import android.util.ArrayMap;

import app.camera.filter.VideoHistoryManager;
import app.analytics.AnalyticsEvents;
import app.billing.gems.SessionManager;
import app.main.core.module.util.ChatHelper;
import app.chat.message.ChatManager;
import app.friend.manager.FriendManager;
import app.friend.manager.PendingFriendEvent;
import app.chat.event.ChatEvent;

import co.weldania.core.dao.Message;
import co.weldania.core.dao.VideoHistoryInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AutoReplyHandler extends AutoActionHandler implements VideoHistoryManager.VideoHistoryListener {
    /**
     * Video-sourced events held until the next onHistorySaved; handleEvent fills it and each flush
     * empties it.
     */
    public List<PendingFriendEvent> pendingList = new ArrayList();

    public AutoReplyHandler(AutoActionHost autoActionHost) {
        super(autoActionHost);
        // History callbacks keep arriving until onDestroy removes this registration.
        VideoHistoryManager.instance.addListener(this);
    }

    @Override
     public void handleEvent(ChatEvent event) {
         Message message = event.message;
         // A null message yields an empty text action and peer, so it matches neither action below
         // and nothing is logged.
         String textAction = message != null ? message.getTextAction() : "";
         Message peerMessage = event.message;
         String peerJid = peerMessage != null ? peerMessage.getPeerJid() : "";
         String param = event.message != null ? (String) event.message.valueForKey("source") : null;
         // A missing source becomes "none", which matches no source case below, so such a send is
         // only counted by logAutoSendMessage.
         if (TextUtils.isEmpty(param)) {
             param = "none";
         }
         // Example: text action "AutoRequest" gives 1, "AutoSendMsg" gives 0, and anything else
         // gives -1, so no branch runs.
         int actionIndex = -1;
         if (textAction.equals("AutoRequest")) {
             actionIndex = 1;
         } else if (textAction.equals("AutoSendMsg")) {
             actionIndex = 0;
         }
         if (actionIndex == 0) {
             AnalyticsEvents.logAutoSendMessage(peerJid, param);
             // 0 = video, 1 = auto, 2 = detail
             int sourceIndex = -1;
             // The hash narrows the choice to one candidate and the equals call confirms it, so a
             // different string with the same hash leaves sourceIndex at -1.
             switch (param.hashCode()) {
                 case 3005871:
                     if (param.equals("auto")) {
                         sourceIndex = 1;
                     }
                     break;
                 case 112202875:
                     if (param.equals("video")) {
                         sourceIndex = 0;
                     }
                     break;
                 case -1335224239:
                     if (param.equals("detail")) {
                         sourceIndex = 2;
                     }
                     break;
                 default:
                     break;
             }
             if (sourceIndex == 0) {

                 Message outgoing = event.message;
                 // Failure reasons are checked in order: no message, then an empty peer, then
                 // empty text. The first one that holds is logged, and nothing is sent.
                 if (outgoing == null || TextUtils.isEmpty(outgoing.getPeerJid()) || TextUtils.isEmpty(event.message.getTextString())) {
                     Message current = event.message;
                     if (current == null) {
                         AnalyticsEvents.logAutoSendMessageResult(peerJid, false, "null message", param);
                     } else if (TextUtils.isEmpty(peerJid)) {
                         AnalyticsEvents.logAutoSendMessageResult(peerJid, false, "null target", param);
                     } else {
                         AnalyticsEvents.logAutoSendMessageResult(peerJid, false, "null body", param);
                     }
                 } else {
                     // The queued entry keeps the whole event so ThreadMessageFunction can read
                     // its text when onHistorySaved fires; the source travels with it for
                     // reporting.
                     if (ChatManager.getInstance().currentSelection != null) {
                         // sent later, once the video history is saved
                         this.pendingList.add(new PendingFriendEvent(event, peerJid, param));
                     } else {
                         // Loads the peer's thread, sends the text on it through
                         // ThreadTextFunction, and reports through ResultObserver; both
                         // subscription and callbacks run on the io scheduler.
                         ChatManager.getInstance().getMessageSender().
                                    loadUserThread(peerJid).toObservable().flatMap(
                                            new ThreadTextFunction(event)
                                     ).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(
                                            new ResultObserver(peerJid, param)
                                 );
                     }

                 }
             } else if (sourceIndex == 1) {
                 Message outgoing = event.message;
                 if (outgoing == null || TextUtils.isEmpty(outgoing.getPeerJid()) || TextUtils.isEmpty(event.message.getTextString())) {
                     Message current = event.message;
                     if (current == null) {
                         AnalyticsEvents.logAutoSendMessageResult(peerJid, false, "null message", param);
                     } else if (TextUtils.isEmpty(peerJid)) {
                         AnalyticsEvents.logAutoSendMessageResult(peerJid, false, "null target", param);
                     } else {
                         AnalyticsEvents.logAutoSendMessageResult(peerJid, false, "null body", param);
                     }
                 } else {
                     // Example: an auto-sourced send runs SendTextRunnable on the friend manager's
                     // handler 15000 ms (15 seconds) after the event. Peer and text are read now,
                     // so the runnable carries plain strings rather than the event.
                     FriendManager.getInstance().handler.postDelayed(
                             new SendTextRunnable(
                                     event.message.getPeerJid(),
                                     event.message.getTextString(),
                                     param),
                     15000L);
                 }
             } else if (sourceIndex == 2) {
                 Message outgoing = event.message;
                 if (outgoing == null || TextUtils.isEmpty(outgoing.getPeerJid()) || TextUtils.isEmpty(event.message.getTextString())) {
                     Message current = event.message;
                     if (current == null) {
                         AnalyticsEvents.logAutoSendMessageResult(peerJid, false, "null message", param);
                     } else if (TextUtils.isEmpty(peerJid)) {
                         AnalyticsEvents.logAutoSendMessageResult(peerJid, false, "null target", param);
                     } else {
                         AnalyticsEvents.logAutoSendMessageResult(peerJid, false, "null body", param);
                     }
                 } else {
                    // Sends immediately like the video branch, but with no selection check, using
                    // ThreadTextFunctionAlt.
                    ChatManager.getInstance().getMessageSender().
                             loadUserThread(peerJid).toObservable().flatMap(
                                     new ThreadTextFunctionAlt(event)
                            ).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(
                                     new ResultObserver(peerJid, param)
                             );

                 }
             }
         } else if (actionIndex == 1) {
             // The cast assumes createCommonParams returns an ArrayMap; any other Map type throws
             // ClassCastException here. The puts land in the same map that is sent as params.
             Map<String, String> params = AnalyticsEvents.createCommonParams();
             String currentJid = SessionManager.getCurrentJid();
             ArrayMap<String, String> arrayParams = (ArrayMap<String, String>) params;
             arrayParams.put("user_jid", currentJid);
             arrayParams.put("target_jid", peerJid);
             AnalyticsEvents.sendEvent("event_receive_auto_request_friend", params);
             Message request = event.message;
             // A null message logs "null message" and an empty peer logs "null target"; either way
             // no request is sent.
             if (request == null || TextUtils.isEmpty(request.getPeerJid())) {
                 Message current = event.message;
                 if (current == null) {
                     AnalyticsEvents.logAutoFriendRequestResult(peerJid, false, "null message");
                 } else if (TextUtils.isEmpty(peerJid)) {
                     AnalyticsEvents.logAutoFriendRequestResult(peerJid, false, "null target");
                 }
             } else {
                 String requestPeerJid = event.message.getPeerJid();
                 // FriendRequestCallback reports the result, logging success or the failure text
                 // for requestPeerJid.
                 ChatHelper.sendFriendRequest("auto", "auto", "sendFriend", true, true, "", "", "", requestPeerJid, "", "", "auto", new FriendRequestCallback(this, requestPeerJid));
             }
         }
     }

    @Override
    public void onDestroy() {
        VideoHistoryManager.instance.removeListener(this);
    }

    @Override
    public void onHistoryDeleted(Long... ids) {
    }

    @Override
    public void onHistorySaved(VideoHistoryInfo info) {
        // Every queued event gets its own thread lookup and send, whatever record info describes,
        // which this method does not read. The list is cleared right after the subscriptions are
        // made, not when the asynchronous io-scheduler sends finish.
        for (PendingFriendEvent pending : this.pendingList) {
            ChatManager.getInstance()
                    .getMessageSender().loadUserThread(pending.peerJid)
                    .toObservable().flatMap(new ThreadMessageFunction(pending)).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(
                            new ResultObserver(
                                    pending.peerJid,
                                    pending.textAction
                            )
                    );
        }
        this.pendingList.clear();
    }
}
