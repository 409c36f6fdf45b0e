/*
 * Handles friend-related chat messages arriving from FriendManager's filtered event stream. For
 * the four friend actions it first updates local state (the friend list, the stored pending
 * requests and the chat thread). It then tells FriendManager's listeners through the request
 * handler's host, and sends an analytics event for incoming requests. Auto-reply actions are
 * passed straight to the request listener. While FriendManager has no request listener, friend
 * actions do nothing at all, so that listener must be set before such events arrive.
 */
package app.friend.manager;

import android.text.TextUtils;

import app.analytics.AnalyticsEvents;
import app.billing.gems.SessionManager;
import app.chat.autoreply.AutoActionHandler;
import app.chat.autoreply.AutoActionHost;
import app.chat.autoreply.AutoActionListener;
import app.main.core.module.util.ChatHelper;
import app.config.AppConfig;

import co.weldania.core.dao.Message;

import com.galtavik.happy.module.api.ApiHelper;
import com.galtavik.happy.utility.UIHelper;

import app.chat.event.ChatEvent;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import io.reactivex.functions.Consumer;

public final class FriendEventConsumer implements Consumer {

    /**
     * Owning manager. Its requestListener is read on every event, so a change to it takes effect
     * from the next message.
     */
    public final FriendManager manager;

    public FriendEventConsumer(FriendManager manager) {
        this.manager = manager;
    }

    @Override
    public final void accept(Object o) {
        FriendManager manager = this.manager;
        // The cast relies on FriendManager's filters, which pass only non-null chat events of a
        // single message type.
        ChatEvent event = (ChatEvent) o;
        // The text action picks the branch. Any action other than the six named below is ignored.
        final String textAction = event.message.getTextAction();
        if (TextUtils.equals(textAction, "FriendRequest")
                || TextUtils.equals(textAction, "rejectFriend")
                || TextUtils.equals(textAction, "acceptFriend")
                || TextUtils.equals(textAction, "unFriend")) {
            new StringBuilder("postNetworkEvent:").append(manager.requestListener).toString();
            AutoActionListener requestListener = manager.requestListener;
            // With no request listener the friend action is dropped entirely: there is no local
            // update and no listener call.
            if (requestListener != null) {
                // The listener is assumed to be an AutoActionHandler, because its host field is
                // needed to reach the manager below. Any other implementation would fail this
                // cast.
                AutoActionHandler handler = (AutoActionHandler) requestListener;
                // update the local friend state first
                switch (event.message.getTextAction()) {
                    case "unFriend": {
                        Message message = event.message;
                        if (message != null && !TextUtils.isEmpty(message.getPeerJid())) {
                            // Removal only needs a non-empty peer jid. The listener notice for
                            // this case follows in the second switch.
                            UIHelper.removeFriend(event.message.getPeerJid());
                        }
                        break;
                    }
                    case "FriendRequest": {
                        String peerJid = event.message.getPeerJid();
                        // A request is stored only if it comes from a non-blocked peer with a
                        // non-empty jid while a user is signed in.
                        if (!TextUtils.isEmpty(peerJid) && !ApiHelper.isBlocked(peerJid)
                                && !TextUtils.isEmpty(SessionManager.getCurrentJid())) {
                            // pending requests are stored as JSON: user jid -> array of requester jids
                            String pending = AppConfig.getInstance().getString("unconfirmed_friend_requests");
                            // With no stored data yet, a new object is started. For example,
                            // current user A and peer B give {"A":["B"]}.
                            if (TextUtils.isEmpty(pending)) {
                                JSONObject object = new JSONObject();
                                JSONArray array = new JSONArray();
                                try {
                                    array.put(peerJid);
                                    object.put(SessionManager.getCurrentJid(), array);
                                    // Each time a new requester is written, the checked flag is
                                    // reset to false so that the pending list counts as unseen.
                                    AppConfig.getInstance().putBoolean("has_checked_unconfirmed_friend_requests", false);
                                    AppConfig.getInstance().putString("unconfirmed_friend_requests", object.toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    JSONObject object = new JSONObject(pending);
                                    if (object.has(SessionManager.getCurrentJid())) {
                                        JSONArray jsonArray = object.getJSONArray(SessionManager.getCurrentJid());
                                        boolean alreadySaved = false;
                                        // Linear scan for duplicates. With {"A":["B","C"]}, a
                                        // second request from B finds a match and nothing is
                                        // written, while a request from D is appended to give
                                        // ["B","C","D"].
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            if (TextUtils.equals(jsonArray.getString(i), peerJid)) {
                                                alreadySaved = true;
                                                break;
                                            }
                                        }
                                        if (!alreadySaved) {
                                            jsonArray.put(peerJid);
                                            AppConfig.getInstance().putBoolean("has_checked_unconfirmed_friend_requests", false);
                                            AppConfig.getInstance().putString("unconfirmed_friend_requests", object.toString());
                                        }
                                    } else {
                                        // The stored object already holds other users' lists, so
                                        // this user gets a new one-item array beside them.
                                        JSONArray array = new JSONArray();
                                        array.put(peerJid);
                                        object.put(SessionManager.getCurrentJid(), array);
                                        AppConfig.getInstance().putBoolean("has_checked_unconfirmed_friend_requests", false);
                                        AppConfig.getInstance().putString("unconfirmed_friend_requests", object.toString());
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        break;
                    }
                    case "acceptFriend": {
                        String peerJid = event.message.getPeerJid();
                        UIHelper.addFriend(peerJid);
                        UIHelper.addFriend(peerJid);
                        // After the peer is recorded as a friend, the chat thread with this peer
                        // is refreshed.
                        ChatHelper.refreshThread(peerJid);
                        break;
                    }
                    default:
                        break;
                }
                // then notify the listeners through the handler's host
                switch (event.message.getTextAction()) {
                    case "unFriend": {
                        Message message = event.message;
                        if (message != null && !TextUtils.isEmpty(message.getPeerJid())) {
                            // Listeners are reached through the handler's host, cast to this
                            // manager's host type. A null host skips the call.
                            AutoActionHost host = handler.host;
                            if (host != null) {
                                String peerJid = event.message.getPeerJid();
                                ((FriendManager.AutoActionHostImpl) host).getManager().notifyFriendRemoved(peerJid);
                            }
                        }
                        break;
                    }
                    case "FriendRequest": {
                        // The defaults stay in place when the peer jid is empty. The analytics
                        // event below is then still sent, with an empty target and source "none".
                        String targetJid = "";
                        String source = "none";
                        Message message = event.message;
                        if (message != null && !TextUtils.isEmpty(message.getPeerJid())) {
                            targetJid = event.message.getPeerJid();
                            // A missing or empty source field falls back to "none".
                            source = (String) event.message.valueForKey("source");
                            if (TextUtils.isEmpty(source)) {
                                source = "none";
                            }
                            AutoActionHost host = handler.host;
                            if (host != null) {
                                String peerJid = event.message.getPeerJid();
                                ((FriendManager.AutoActionHostImpl) host).getManager().notifyFriendRequest(peerJid, source);
                            }
                        }
                        // Sent for every incoming request that reaches this switch, whether or not
                        // a listener was notified.
                        Map<String, String> params = AnalyticsEvents.createCommonParams();
                        String userJid = SessionManager.getCurrentJid();
                        params.put("user_jid", userJid);
                        params.put("target_jid", targetJid);
                        params.put("from", source);
                        AnalyticsEvents.sendEvent("event_receive_friend_request", params);
                        break;
                    }
                    case "acceptFriend": {
                        Message message = event.message;
                        if (message != null && !TextUtils.isEmpty(message.getPeerJid())) {
                            String source = (String) event.message.valueForKey("source");
                            if (TextUtils.isEmpty(source)) {
                                source = "none";
                            }
                            AutoActionHost host = handler.host;
                            if (host != null) {
                                String peerJid = event.message.getPeerJid();
                                ((FriendManager.AutoActionHostImpl) host).getManager().notifyFriendAccepted(peerJid, source);
                            }
                        }
                        break;
                    }
                    // Rejection has no local-state step in the first switch; it only notifies
                    // listeners.
                    case "rejectFriend": {
                        Message message = event.message;
                        if (message != null && !TextUtils.isEmpty(message.getPeerJid())) {
                            String source = (String) event.message.valueForKey("source");
                            if (TextUtils.isEmpty(source)) {
                                source = "none";
                            }
                            AutoActionHost host = handler.host;
                            if (host != null) {
                                String peerJid = event.message.getPeerJid();
                                ((FriendManager.AutoActionHostImpl) host).getManager().notifyFriendRejected(peerJid, source);
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        } else if (TextUtils.equals(textAction, "AutoRequest") || TextUtils.equals(textAction, "AutoSendMsg")) {
            new StringBuilder("postAutoRespNetworkEvent:")
                    .append(manager.requestListener).toString();
            AutoActionListener requestListener = manager.requestListener;
            if (requestListener != null) {
                requestListener.handleEvent(event);
            }
        }
    }
}
