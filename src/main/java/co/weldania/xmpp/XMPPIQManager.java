/*
 * Sends custom XMPP IQ requests for matching, anchor lists and status, follow relations, reports,
 * gifts, push registration and call signalling, and turns the replies into RxJava emitter events.
 * Most request methods take the same path: check that the shared connection is connected and
 * authenticated, build an IQ, stamp it with the cached full sender JID and a service address from
 * XMPPManager, then send it with sendIqWithResponseCallback. The reply listener maps the packet to
 * onNext and onComplete, while send failures and exception callbacks go to onError, which fails
 * the emitter and forces a reconnect. The two call-signalling senders instead end the matching
 * call through XMPPCallManager unless shouldCallEnd exempts the action. State shared across calls
 * is the singleton instance and the cached fullFromJid.
 */
package co.weldania.xmpp;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import co.weldania.core.dao.ThreadDao;
import co.weldania.core.dao.User;
import co.weldania.core.types.AnchorVideoInfo;
import co.weldania.core.types.WorkReport;
import co.weldania.xmpp.iq.AnchorIQ;
import co.weldania.xmpp.iq.AnchorVideoIQ;
import co.weldania.xmpp.iq.EnablePushIQ;
import co.weldania.xmpp.iq.FollowCountIQ;
import co.weldania.xmpp.iq.FollowIQ;
import co.weldania.xmpp.iq.FollowQueryIQ;
import co.weldania.xmpp.iq.FollowStatusIQ;
import co.weldania.xmpp.iq.GiftIQ;
import co.weldania.xmpp.iq.MatchExIQ;
import co.weldania.xmpp.iq.MatchIQ;
import co.weldania.xmpp.iq.OnlineNumIQ;
import co.weldania.xmpp.iq.QueryReportMonitorIQ;
import co.weldania.xmpp.iq.ReportIQ;
import co.weldania.xmpp.iq.ReportMonitorIQ;
import co.weldania.xmpp.iq.UnFollowIQ;
import co.weldania.xmpp.iq.UserIQ;
import co.weldania.xmpp.iq.WorkReportIQ;
import co.weldania.xmpp.webrtc.iq.BaseRtcInfo;
import co.weldania.xmpp.webrtc.xmpp.Call;
import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager;

import app.chat.ApiClient2;

import app.chat.event.ChatEvent;
import chat.cache.PreferenceHolder;

import co.weldania.core.types.AnchorStatus;
import app.chat.model3.ContactLists;
import app.chat.model3.FollowList;
import app.chat.model3.IqResult;
import app.chat.model3.KeyValue;
import app.chat.model3.Label;
import app.chat.model3.MediaInfo;
import app.chat.model3.Pagination;
import app.chat.model3.PresenceInfo;
import app.chat.model3.Profile;
import app.chat.model3.SortOrder;

import io.reactivex.CompletableEmitter;
import io.reactivex.functions.Consumer;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.ExceptionCallback;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.EmptyResultIQ;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smackx.push_notifications.element.DisablePushNotificationsIQ;
import org.jivesoftware.smackx.rsm.packet.RSMSet;
import org.json.JSONException;
import org.json.JSONObject;

import org.joda.time.DateTime;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.stringprep.XmppStringprepException;

public class XMPPIQManager {
    /**
     * Created eagerly when the class loads; because the field is public and writable, share()
     * still re-creates it if something has set it to null, so callers should go through share()
     * rather than read the field directly.
     */
    public static XMPPIQManager instance = new XMPPIQManager();

    /**
     * Cached sender address in the form "<current user entity ID>/<XMPPManager resource>". It is
     * filled by initFullJId only while null and is not reassigned elsewhere in this class, so once
     * set it keeps the user and resource that were current at that moment.
     */
    public String fullFromJid;

    /**
     * Returns the shared instance, building a new one only when the static field is null; there is
     * no locking here.
     */
    public static XMPPIQManager share() {
        if(instance == null) {
            instance = new XMPPIQManager();
        }
        return instance;
    }

    /**
     * Private so that instances only come from the static field or share().
     */
    private XMPPIQManager() {
    }

    /**
     * Builds the full JID once and then reuses it. For example, an entity ID of "u1" and a
     * resource of "android" give "u1/android". Every request method that calls
     * setFrom(fullFromJid) calls this first, so the field is never null when it is used, as long
     * as the session and resource were available on that first call.
     */
    public void initFullJId() {
        if(fullFromJid == null) {
            fullFromJid = ApiClient2.session().getCurrentUserEntityID() + "/" + XMPPManager.shared().resource;
        }
    }

    /**
     * Gate used by every request method before it builds an IQ. It returns true only when a
     * connection object exists, its socket is connected and login has finished; a connected but
     * not yet authenticated connection counts as not connected, so requests fail early with the
     * "connection is null" error.
     */
    private boolean isConnected() {
        AbstractXMPPConnection connection = XMPPManager.shared().getConnection();
        if (connection != null && connection.isConnected() && connection.isAuthenticated()) {
            return true;
        }

        return false;
    }

    /**
     * Builds a local chat message from the current user with status 2, delivered 0, the current
     * time, a random UUID as entity ID and the given type. The entity is registered through
     * DaoCore before its fields are filled, and the caller attaches it to a thread afterwards.
     */
    private Message newFriendsMessage(User user, int type) {
        Message message = new Message();
        DaoCore.createEntity(message);
        message.setSender(ApiClient2.currentUser());
        // The values 2 and 0 are written as plain numbers here; what they mean is defined by
        // Message, not by this class.
        message.setStatus(2);
        message.setDelivered(0);
        message.setDate(new DateTime(System.currentTimeMillis()));
        // A random UUID keeps each generated message distinct even when several are created for
        // the same user within the same millisecond.
        message.setEntityID(UUID.randomUUID().toString());
        message.setType(type);
        return message;
    }

    /**
     * Drops a generated message of the given type into the local thread whose entity ID equals the
     * user's entity ID and announces it on the chat event stream. Nothing happens when no local
     * User has that ID. When the thread is missing, one is created first with that user as its
     * only member; when it exists, the message is added directly.
     */
    private void requestFriends(String entityId, final int type) {
        co.weldania.core.dao.Thread thread = DaoCore.fetchEntityWithProperty(co.weldania.core.dao.Thread.class,
                ThreadDao.Properties.EntityID, entityId);
        // The thread and the user are both looked up with the same entityId, which means a
        // one-to-one thread is keyed by the other user's entity ID.
        final User user = DaoCore.fetchEntityWithEntityID(User.class, entityId);
        if (user != null) {
            ArrayList<User> users = new ArrayList<>();
            users.add(user);
            // Thread creation is asynchronous, so the message is built inside the success handler;
            // building it before the thread exists would leave nothing to attach it to.
            if (thread == null) {
                // subscribe() at the end of this chain is what starts the creation; without it
                // neither handler would ever run. Errors are swallowed, so a failed creation adds
                // no message and emits no event.
                ApiClient2.threadHandler().createThread(user.getEntityID(), users).doOnSuccess(new Consumer<co.weldania.core.dao.Thread>() {
                    @Override
                    public void accept(co.weldania.core.dao.Thread createdThread) throws Exception {
                        if (createdThread != null) {
                            Message message = newFriendsMessage(user, type);
                            createdThread.addMessage(message);
                            // The event takes its thread from the message after addMessage, and is
                            // emitted before threadAdded, so listeners see the message before they
                            // learn about the new thread.
                            ChatEvent messageEvent = ChatEvent.messageAdded(message.getThread(), message);
                            ApiClient2.eventHandler().source().onNext(messageEvent);
                            ApiClient2.eventHandler().source().onNext(ChatEvent.threadAdded(createdThread));
                        }
                    }
                }).doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // errors are ignored
                    }
                }).subscribe();
            } else {
                // The existing-thread branch emits threadUpdated rather than threadAdded, which is
                // the only difference from the creation path besides skipping the asynchronous
                // step.
                Message message = newFriendsMessage(user, type);
                thread.addMessage(message);
                ChatEvent messageEvent = ChatEvent.messageAdded(message.getThread(), message);
                ApiClient2.eventHandler().source().onNext(messageEvent);
                ApiClient2.eventHandler().source().onNext(ChatEvent.threadUpdated(thread));
            }
        }
    }

    /**
     * Sends a WebRTC signalling IQ and reacts only to failure; a normal result reply is ignored.
     * An error reply ends the call with reason "rtc_type_err" if the call still exists and has not
     * ended. Any exception, whether thrown while sending or delivered later through the exception
     * callback, ends the call with "rtc_exception" plus the exception text, unless shouldCallEnd
     * exempts the action.
     */
    public void sendRtcIq(final BaseRtcInfo rtcInfo) {
        try {
            StringBuilder aclLog = new StringBuilder();
            aclLog.append("rtc sendRtcIq: rtcInfo:" + rtcInfo);
            // Only the header text is built when rtcInfo is null; the action, message number, sid,
            // stanza ID and message fields are appended when it is present.
            if(rtcInfo != null) {
                aclLog.append( "\taction-" + rtcInfo.getAction() +
                        "\trtcMsgNo-" + rtcInfo.getmRtcMsgNo() +
                        "\trtcSid-"+rtcInfo.getSid() +
                        "\tstanzaId-"+rtcInfo.getStanzaId() +
                        "\trtcMsg-" + rtcInfo.getmRtcMsg());
            }

            // A null connection from XMPPManager surfaces as a NullPointerException here and is
            // caught by the final catch-all below, which applies the same end-call rule.
            XMPPManager.shared().getConnection().sendIqWithResponseCallback(rtcInfo, new StanzaListener() {
                @Override
                public void processStanza(Stanza packet) throws SmackException.NotConnectedException, InterruptedException {
                    // Null packets are ignored so that the cast below cannot fail on them.
                    if(packet == null) return;

                    // Replies to an IQ are IQs, so the cast is made to read the type; only the
                    // error type leads to any action.
                    if(((IQ)packet).getType() == IQ.Type.error) {
                        // The call is found by the sid carried in the request that was sent, not
                        // by anything read from the reply.
                        Call call = XMPPCallManager.shared().getCallById(rtcInfo.getSid());
                        if(call == null) return;
                        // Already-ended calls are skipped, so several error replies for one call
                        // end it only once.
                        if(!call.isCallEnded()) {
                            XMPPCallManager.shared().handleCallEnd(call.getSid(), "rtc_type_err", null);
                        }
                    }
                }
            }, new ExceptionCallback() {
                @Override
                public void processException(Exception exception) {
                    String log = "---sendRtcIq :" + rtcInfo.getAction() + " exception-" + Log.getStackTraceString(exception);
                    // Failures of heartbeat and blur or recognition messages do not hang up the
                    // call; every other action, including one with no name, does.
                    if(shouldCallEnd(rtcInfo.getAction())) {
                        XMPPCallManager.shared().handleCallEnd(rtcInfo.getSid(), "rtc_exception", exception.toString());
                    }
                }
            });
        } catch (SmackException.NotConnectedException e) {
            String log = "--sendRtcIq :" + rtcInfo.getAction() + "-" + Log.getStackTraceString(e);
            if(shouldCallEnd(rtcInfo.getAction())) {
                XMPPCallManager.shared().handleCallEnd(rtcInfo.getSid(), "rtc_exception", e.toString());
            }
        } catch (InterruptedException e) {
            String log = "---sendRtcIq :" + rtcInfo.getAction() + " exception-" + Log.getStackTraceString(e);
            if(shouldCallEnd(rtcInfo.getAction())) {
                XMPPCallManager.shared().handleCallEnd(rtcInfo.getSid(), "rtc_exception", e.toString());
            }
        } catch (IllegalArgumentException e) {
            String log = "---sendRtcIq :" + rtcInfo.getAction() + " exception-" + Log.getStackTraceString(e);
            if(shouldCallEnd(rtcInfo.getAction())) {
                XMPPCallManager.shared().handleCallEnd(rtcInfo.getSid(), "rtc_exception", e.toString());
            }
        } catch (Exception e) {
            String log = "---sendRtcIq :" + rtcInfo.getAction() + " exception-" + Log.getStackTraceString(e);
            if(shouldCallEnd(rtcInfo.getAction())) {
                XMPPCallManager.shared().handleCallEnd(rtcInfo.getSid(), "rtc_exception", e.toString());
            }
        }
    }

    /**
     * Sends a call-control IQ and drives the call state from its reply. An error reply ends the
     * call with "call_type_err"; a SessionRequest result binds the server's sid to the local call
     * and reports the response; a CallAccept reply triggers ICE server handling; a CallCheck
     * result reports an incoming call. Exceptions end the call with "call_exception" unless
     * shouldCallEnd exempts the action.
     */
    public void sendCallIqEx(final BaseRtcInfo rtcInfo) {
        StringBuilder aclLog = new StringBuilder();
        aclLog.append("rtc sendCallIqEx: rtcInfo:" + rtcInfo);
        if(rtcInfo != null) {
            aclLog.append( "\taction-" + rtcInfo.getAction() +
                            "\trtcSid-"+rtcInfo.getSid() +
                            "\tstanzaId-"+rtcInfo.getStanzaId() +
                            "\trtcMsg-" + rtcInfo.getmRtcMsg() +
                    "\ttoXML-"+rtcInfo.toXML(null));
        }
        if(!isConnected()) {
        }

        try {
            // The listener's reply handling depends on the action name of the reply, so the server
            // is expected to echo the action of the request.
            XMPPManager.shared().getConnection().sendIqWithResponseCallback(rtcInfo, new StanzaListener() {
                @Override
                public void processStanza(Stanza packet) throws SmackException.NotConnectedException, InterruptedException {
                    StringBuilder log = new StringBuilder();
                    log.append("rtc sendCallIqEx: rtcInfo:" + rtcInfo);
                    // The reply's XML and its type check are added to the text only when a packet
                    // is present; a null packet then returns just below.
                    if(packet != null) {
                        log.append( "\tpackettoXML:" + packet.toXML(null) + "\t" + (packet instanceof BaseRtcInfo));
                    }
                    if(packet == null) return;
                    // Replies parsed as BaseRtcInfo carry an action and a sid; other replies can
                    // only be checked for the error type in the branch below.
                    if (packet instanceof BaseRtcInfo) {
                        // This local variable shadows the rtcInfo parameter, so inside this branch
                        // rtcInfo means the reply; in the final else branch the name refers to the
                        // original request again.
                        BaseRtcInfo rtcInfo = (BaseRtcInfo) packet;
                        log.append( "\taction-" + rtcInfo.getAction() +
                                "\trtcSid-"+rtcInfo.getSid() +
                                "\tstanzaId-"+rtcInfo.getStanzaId() +
                                "\trtcMsg-" + rtcInfo.getmRtcMsg() +
                                "\ttoXML-"+rtcInfo.toXML(null));
                        // An error on a SessionRequest is ended by stanza ID because, until the
                        // server answers, the local call is known only by the ID of the request
                        // stanza; every other action already has a server sid.
                        if(rtcInfo.getType() == IQ.Type.error) {
                            if(rtcInfo.getAction().equals("SessionRequest")) {
                                XMPPCallManager.shared().handleCallEnd(rtcInfo.getStanzaId(), "call_type_err", null);
                            }else {
                                XMPPCallManager.shared().handleCallEnd(rtcInfo.getSid(), "call_type_err", null);
                            }
                        } else if (rtcInfo.getAction().equals("SessionRequest")) {
                            // The pending call was registered under the request's stanza ID, so it
                            // is fetched by that ID and given the sid from the server.
                            // handleCallResponse receives that server sid, which reaches the call
                            // only through this setSid; keep the two steps in this order.
                            XMPPCallManager.shared().getCallById(rtcInfo.getStanzaId()).setSid(rtcInfo.getSid());
                            XMPPCallManager.shared().handleCallResponse(rtcInfo.getSid());
                        }else if (rtcInfo.getAction().equals("CallAccept")) {
                            // CallAccept replies of any non-error type lead to ICE server handling
                            // for the session.
                            XMPPCallManager.shared().handleIceServer(rtcInfo.getSid());
                        }else if (rtcInfo.getAction().equals("CallCheck")) {
                            // Only a result reply to CallCheck reports an incoming call; errors
                            // were handled above, and any other type does nothing.
                            if (rtcInfo.getType() == IQ.Type.result) {
                                XMPPCallManager.shared().handleCallIn(rtcInfo.getSid());
                            }
                        }
                    }else if(((IQ)packet).getType() == IQ.Type.error) {
                        // A non-RTC error reply is ended with the sid of the request that was
                        // sent, since the reply carries no parsed sid.
                        XMPPCallManager.shared().handleCallEnd(rtcInfo.getSid(), "call_type_err", null);
                    }
                }
            }, new ExceptionCallback() {
                @Override
                public void processException(Exception exception) {
                    // The reason text is built here, but the call is ended only by the guarded
                    // statement below, using reason "call_exception" and the exception text.
                    String log = "sendCallIqEx() " + "===callIq exception" + Log.getStackTraceString(exception);
                    if (shouldCallEnd(rtcInfo.getAction())) {
                        log += " call end";
                    }

                    if(shouldCallEnd(rtcInfo.getAction())) {
                        XMPPCallManager.shared().handleCallEnd(rtcInfo.getSid(), "call_exception", exception.toString());
                    }
                }
            });
        } catch (SmackException.NotConnectedException e) {
            // Synchronous send failures use the same rule as the asynchronous exception callback.
            // The description is null-guarded, but the action check and the sid used to end the
            // call are read from rtcInfo directly.
            String trace = Log.getStackTraceString(e);
            String rtcInfoInfo = "";
            if(rtcInfo != null) {
                rtcInfoInfo += rtcInfo.getSid() + "\t" + rtcInfo.getAction();
            }
            String log = "sendCallIqEx() " + "===callIq exception rtcInfoInfo:" + rtcInfoInfo + "\t" + trace;
            if (shouldCallEnd(rtcInfo.getAction())) {
                log += " call end";
            }

            if(shouldCallEnd(rtcInfo.getAction())) {
                XMPPCallManager.shared().handleCallEnd(rtcInfo.getSid(), "call_exception", e.toString());
            }
        } catch (InterruptedException e) {
            String trace = Log.getStackTraceString(e);
            String rtcInfoInfo = "";
            if(rtcInfo != null) {
                rtcInfoInfo += rtcInfo.getSid() + "\t" + rtcInfo.getAction();
            }

            String log = "sendCallIqEx() " + "===callIq exception rtcInfoInfo:" + rtcInfoInfo + "\t" + trace;
            if (shouldCallEnd(rtcInfo.getAction())) {
                log += " call end";
            }
            if(shouldCallEnd(rtcInfo.getAction())) {
                XMPPCallManager.shared().handleCallEnd(rtcInfo.getSid(), "call_exception", e.toString());
            }
        } catch (IllegalArgumentException e) {
            String trace = Log.getStackTraceString(e);
            String rtcInfoInfo = "";
            if(rtcInfo != null) {
                rtcInfoInfo += rtcInfo.getSid() + "\t" + rtcInfo.getAction();
            }
            String log = "sendCallIqEx() " + "===callIq exception rtcInfoInfo:" + rtcInfoInfo + "\t" + trace;
            if (shouldCallEnd(rtcInfo.getAction())) {
                log += " call end";
            }

            if(shouldCallEnd(rtcInfo.getAction())) {
                XMPPCallManager.shared().handleCallEnd(rtcInfo.getSid(), "call_exception", e.toString());
            }
        } catch (Exception e) {
            String trace = Log.getStackTraceString(e);
            String rtcInfoInfo = "";
            if(rtcInfo != null) {
                rtcInfoInfo += rtcInfo.getSid() + "\t" + rtcInfo.getAction();
            }
            String log = "sendCallIqEx() " + "===callIq exception rtcInfoInfo:" + rtcInfoInfo + "\t" + trace;
            if (shouldCallEnd(rtcInfo.getAction())) {
                log += " call end";
            }

            if(shouldCallEnd(rtcInfo.getAction())) {
                XMPPCallManager.shared().handleCallEnd(rtcInfo.getSid(), "call_exception", e.toString());
            }
        }
    }

    /**
     * Decides whether a failed send should end the call. An empty or null action returns true, so
     * unnamed messages are treated as critical. "Recognition", "BlurCancel", "Blur" and
     * "SessionHeartbeat" return false; for example, a timed-out "SessionHeartbeat" leaves the call
     * running, while a failed "CallAccept" returns true and ends it.
     */
    private boolean shouldCallEnd(String action) {
        boolean res = true;
        if(TextUtils.isEmpty(action)) {
            return res;
        }

        // The four cases share one assignment and the switch has no default, so every other action
        // keeps res at true.
        switch (action) {
            case "Recognition":
            case "BlurCancel":
            case "Blur":
            case "SessionHeartbeat":
                res = false;
        }

        return res;
    }

    /**
     * Asks the match service for candidates, combining the current user's gender, country code,
     * tags, like and added counts with the caller's filters and paging. The reply always produces
     * exactly one IqResult followed by completion: a MatchExIQ reply becomes success with media
     * items and labels, and a MatchIQ reply with an error type is mapped to paymentRequired,
     * subscriptionExpired or unknownType. Callers must therefore read resultType instead of
     * relying on onError for refusals.
     */
    public void matchUsers(final String myLang, String matchType, final String productId, List<String> ignoreJids, int ageMin, int ageMax, int radius, int priority, String membership, int pageIdx, int pageSize, final String from, int browse, final ObservableEmitter<IqResult> callback) {
        if (!isConnected()) {
            onError(new Throwable("connection is null"), callback);
            return;
        }

        // The current user must be available here; its fields feed the request directly.
        User user = ApiClient2.currentUser();
        // Gender 1 maps to "male" and 2 to "female"; any other value, such as 0 for unset, keeps
        // the "male" default.
        int gender = user.getGender();
        String genderStr = "male";  //default value is male
        if (gender == 1) {
            genderStr = "male";
        } else if (gender == 2) {
            genderStr = "female";
        }
        // The arguments must follow MatchExIQ's constructor order; several neighbouring ones are
        // plain ints (ageMin, ageMax, radius; pageIdx, pageSize), so a swap would still compile
        // but send the wrong filters.
        MatchExIQ matchExIQ = new MatchExIQ(genderStr,
                user.getCountryCode(),
                user.getTags(),
                productId,
                ignoreJids,
                ageMin, ageMax,
                radius, user.getLikeCount(),
                user.getAddedCount(),
                priority,
                membership,
                pageIdx, pageSize, from, browse);
        // initFullJId must run before setFrom so that the cached sender address exists.
        initFullJId();
        matchExIQ.setFrom(fullFromJid);
        // Matching requests, including cancel and the online count, all go to the address that
        // XMPPManager reports for the match service.
        matchExIQ.setTo(XMPPManager.shared().getMatchServiceName());
        matchExIQ.setMatchType(matchType);
        matchExIQ.setMyLang(myLang);
        StringBuilder log = new StringBuilder();
        log.append("" + " matchUsers matchIQ:" + matchExIQ.toXML(null));

        matchExIQ.getStanzaId();

        try {
            XMPPManager.shared().getConnection().sendIqWithResponseCallback(matchExIQ, new StanzaListener() {
                @Override
                public void processStanza(Stanza packet) throws SmackException.NotConnectedException, InterruptedException {
                    StringBuilder log = new StringBuilder();
                    log.append("" + " matchUsers packet:" + packet.toXML(null));

                    IqResult iqResult = new IqResult();

                    // A MatchIQ reply carries refusals. When its error type is null, the result
                    // keeps whatever resultType IqResult starts with.
                    if (packet instanceof MatchIQ) {
                        //error processing
                        MatchIQ replyMatchIq = (MatchIQ) packet;
                        String errorType = replyMatchIq.getErrorType();
                        if (errorType != null) {
                            // TextUtils.equals compares null-safely; the non-null check above
                            // already ensures an error type is present.
                            if (TextUtils.equals(errorType, "paymentRequired")) {
                                iqResult.resultType = IqResult.ResultType.paymentRequired;
                                String resultLevel = replyMatchIq.getAction();
                                // An action name that is not a ResultLevel constant makes valueOf
                                // throw IllegalArgumentException, which the empty catch absorbs so
                                // the reply is still delivered.
                                if (resultLevel != null) {
                                    try {
                                        IqResult.ResultLevel.valueOf(resultLevel);
                                    } catch (Exception e) {
                                    }
                                }
                                replyMatchIq.getProductId();
                            } else if (TextUtils.equals(errorType, "subscriptionExpired")) {
                                iqResult.resultType = IqResult.ResultType.subscriptionExpired;
                                String resultLevel = replyMatchIq.getAction();
                                if (resultLevel != null) {
                                    try {
                                        IqResult.ResultLevel.valueOf(resultLevel);
                                    } catch (Exception e) {
                                    }
                                }
                                replyMatchIq.getProductId();
                            } else {
                                iqResult.resultType = IqResult.ResultType.unknownType;
                            }
                        }
                    }

                    if (packet instanceof MatchExIQ) {
                        MatchExIQ replyMatchExIq = (MatchExIQ) packet;
                        // Matched users arrive as MediaInfo items and the robot users as Label
                        // items, placed in the mediaItems and tags lists respectively.
                        iqResult.resultType = IqResult.ResultType.success;

                        List<MediaInfo> users = replyMatchExIq.getExtraUsers();
                        if(iqResult.mediaItems == null)
                            iqResult.mediaItems = new ArrayList<>();
                        // The lists are cleared before filling so that each result holds only this
                        // reply's entries; they are created on demand first when the fresh
                        // IqResult has none.
                        iqResult.mediaItems.clear();
                        iqResult.mediaItems.addAll(users);

                        List<Label> robotUrlList = replyMatchExIq.getRobotUsers();
                        if(iqResult.tags == null)
                            iqResult.tags = new ArrayList<>();
                        iqResult.tags.clear();
                        iqResult.tags.addAll(robotUrlList);
                    }


                    // Both events are sent whatever the reply type, so a reply that is neither
                    // MatchIQ nor MatchExIQ still yields one IqResult with its default fields.
                    callback.onNext(iqResult);
                    callback.onComplete();
                }
            }, new ExceptionCallback() {
                @Override
                public void processException(Exception exception) {
                    onError(exception, callback);
                }
            });
        } catch (SmackException.NotConnectedException e) {
            onError(e, callback);
        } catch (InterruptedException e) {
            onError(e, callback);
        }
    }

    /**
     * Sends a cancel MatchIQ to the match service. Any reply delivered to the listener completes
     * the emitter without inspecting it; failures that Smack reports, such as a reply timeout,
     * reach onError.
     */
    public void matchCancel(final CompletableEmitter callback) {
        if (!isConnected()) {
            onError(new Throwable("connection is null"), callback);
            return;
        }
        // The boolean constructor argument selects the cancel form of MatchIQ, unlike the string
        // form used for the online count.
        MatchIQ matchIQ = new MatchIQ(true);
        initFullJId();
        matchIQ.setFrom(fullFromJid);
        matchIQ.setTo(XMPPManager.shared().getMatchServiceName());

        StringBuilder log = new StringBuilder();
        log.append("" + " matchCancel matchIQ:" + matchIQ.toXML(null));
        try {
            XMPPManager.shared().getConnection().sendIqWithResponseCallback(matchIQ, new StanzaListener() {
                @Override
                public void processStanza(Stanza packet) throws SmackException.NotConnectedException, InterruptedException {
                    StringBuilder log = new StringBuilder();
                    log.append("" + " matchCancel packet:" + packet.toXML(null));

                    // No reply content is checked here; receiving any reply is treated as a
                    // successful cancel.
                    callback.onComplete();
                }
            }, new ExceptionCallback() {
                @Override
                public void processException(Exception exception) {
                    onError(exception, callback);
                }
            });
        } catch (SmackException.NotConnectedException e) {
            onError(e, callback);
        } catch (InterruptedException e) {
            onError(e, callback);
        }
    }

    //------------------updateAnchorVideo
    public void updateAnchorVideo(final List<AnchorVideoInfo> videoInfo, final CompletableEmitter callback) {
        if (!isConnected()) {
            onError(new Throwable("connection is null"), callback);
            return;
        }

        // The same AnchorVideoIQ type serves upload, order and download; the action string given
        // to the constructor selects which one the server performs.
        AnchorVideoIQ anchorUpdateIQ = new AnchorVideoIQ("VideoUrlUpload");
        initFullJId();
        anchorUpdateIQ.setFrom(fullFromJid);
        anchorUpdateIQ.setTo(XMPPManager.shared().getAnchorVideoServiceName());
        anchorUpdateIQ.setType(IQ.Type.set);
        anchorUpdateIQ.setVideoInfos(videoInfo);

        StringBuilder log = new StringBuilder();
        log.append("" + " updateAnchorVideo:" + anchorUpdateIQ.toXML(null));

        try {
            XMPPManager.shared().getConnection().sendIqWithResponseCallback(anchorUpdateIQ, new StanzaListener() {
                @Override
                public void processStanza(Stanza packet) throws SmackException.NotConnectedException, InterruptedException {
                    StringBuilder log = new StringBuilder();
                    log.append("" + " uploadAnchorVideo:" + packet.toXML(null));

                    callback.onComplete();
                }
            }, new ExceptionCallback() {
                @Override
                public void processException(Exception exception) {
                    onError(exception, callback);
                }
            });
        } catch (SmackException.NotConnectedException e) {
            onError(e, callback);
        } catch (InterruptedException e) {
            onError(e, callback);
        }
    }

    /**
     * Fetches additional anchors for the given IP with a get IQ to the anchor list service. An
     * AnchorIQ reply emits its anchor list; any other reply type completes with no value.
     */
    public void getExtraAnchors(String ip, final ObservableEmitter<List<PresenceInfo>> callback) {
        if (!isConnected()) {
            onError(new Throwable("connection is null"), callback);
            return;
        }
        AnchorIQ anchorIQ = new AnchorIQ(AnchorIQ.ActionType.ExtraAnchorFetch, null, null);
        initFullJId();
        anchorIQ.setFrom(fullFromJid);
        anchorIQ.setTo(XMPPManager.shared().getAnchorListServiceName());
        anchorIQ.setType(IQ.Type.get);
        anchorIQ.setIp(ip);

        StringBuilder log = new StringBuilder();
        log.append("" + " getExtraAnchors:" + anchorIQ.toXML(null));

        try {
            XMPPManager.shared().getConnection().sendIqWithResponseCallback(anchorIQ, new StanzaListener() {
                @Override
                public void processStanza(Stanza packet) throws SmackException.NotConnectedException, InterruptedException {
                    StringBuilder log = new StringBuilder();
                    log.append("" + " getAnchorList:" + packet.toXML(null));

                    // The instanceof check keeps a reply that was not parsed as AnchorIQ from
                    // being cast; such replies only complete the stream.
                    if (packet instanceof AnchorIQ) {
                        AnchorIQ responseIQ = (AnchorIQ) packet;
                        callback.onNext(responseIQ.getAnchorResultInfoList());
                    }
                    callback.onComplete();
                }
            }, new ExceptionCallback() {
                @Override
                public void processException(Exception exception) {
                    onError(exception, callback);
                }
            });
        } catch (SmackException.NotConnectedException e) {
            onError(e, callback);
        } catch (InterruptedException e) {
            onError(e, callback);
        }

    }

    /**
     * Fetches the anchor list with the requested sort order, IP and anchor language. Same reply
     * handling as getExtraAnchors: one list for an AnchorIQ reply, then completion.
     */
    public void getAnchorList(SortOrder sortOrder, String ip, String anchorLanguage, final ObservableEmitter<List<PresenceInfo>> callback) {
        if (!isConnected()) {
            onError(new Throwable("connection is null"), callback);
            return;
        }
        // ListFetch takes the sort order as its third constructor argument, while the status
        // argument stays null because nothing is being changed.
        AnchorIQ anchorIQ = new AnchorIQ(AnchorIQ.ActionType.ListFetch, null, sortOrder);
        initFullJId();
        anchorIQ.setFrom(fullFromJid);
        anchorIQ.setTo(XMPPManager.shared().getAnchorListServiceName());
        anchorIQ.setType(IQ.Type.get);
        anchorIQ.setIp(ip);
        anchorIQ.setAnchorLanguage(anchorLanguage);

        StringBuilder log = new StringBuilder();
        log.append("" + " getAnchorList:" + anchorIQ.toXML(null));

        try {
            XMPPManager.shared().getConnection().sendIqWithResponseCallback(anchorIQ, new StanzaListener() {
                @Override
                public void processStanza(Stanza packet) throws SmackException.NotConnectedException, InterruptedException {
                    StringBuilder log = new StringBuilder();
                    log.append("" + " getAnchorList:" + packet.toXML(null));

                    if (packet instanceof AnchorIQ) {
                        AnchorIQ responseIQ = (AnchorIQ) packet;
                        callback.onNext(responseIQ.getAnchorResultInfoList());
                    }
                    callback.onComplete();
                }
            }, new ExceptionCallback() {
                @Override
                public void processException(Exception exception) {
                    onError(exception, callback);
                }
            });
        } catch (SmackException.NotConnectedException e) {
            onError(e, callback);
        } catch (InterruptedException e) {
            onError(e, callback);
        }

    }


    /**
     * Asks the user list service for the status of the given JIDs and emits the list of profiles
     * that comes back.
     */
    public void getUserStatus(List<String> anchorJids, String from, final ObservableEmitter<List<Profile>> callback) {
        if (!isConnected()) {
            onError(new Throwable("connection is null"), callback);
            return;
        }
        // The from value is passed into the IQ body; it is separate from the stanza's sender
        // address set just below.
        UserIQ userIQ = new UserIQ(UserIQ.UserActionType.UserStatus, anchorJids, from);
        initFullJId();
        userIQ.setFrom(fullFromJid);
        userIQ.setTo(XMPPManager.shared().getUserListServiceName());
        userIQ.setType(IQ.Type.get);

        StringBuilder log = new StringBuilder();
        log.append("" + " getUserStatus:" + userIQ.toXML(null));

        try {
            XMPPManager.shared().getConnection().sendIqWithResponseCallback(userIQ, new StanzaListener() {
                @Override
                public void processStanza(Stanza packet) throws SmackException.NotConnectedException, InterruptedException {
                    StringBuilder log = new StringBuilder();
                    log.append("" + " getUserStatus:" + packet.toXML(null));

                    if (packet instanceof UserIQ) {
                        UserIQ responseIQ = (UserIQ) packet;
                        callback.onNext(responseIQ.getUserResultInfos());
                    }
                    callback.onComplete();
                }
            }, new ExceptionCallback() {
                @Override
                public void processException(Exception exception) {
                    onError(exception, callback);
                }
            });
        } catch (SmackException.NotConnectedException e) {
            onError(e, callback);
        } catch (InterruptedException e) {
            onError(e, callback);
        }

    }

    /**
     * Removes a follow relation for the given node with a set IQ to the follow service. The node
     * echoed in the reply is emitted only when present, so a subscriber may receive completion
     * without any value.
     */
    public void unFollow(String node, final ObservableEmitter<String> callback) {
        if (!isConnected()) {
            onError(new Throwable("connection is null"), callback);
            return;
        }
        // The first constructor argument is left null; only the node identifies the target.
        UnFollowIQ unFollowIQ = new UnFollowIQ(null, node);
        initFullJId();
        unFollowIQ.setFrom(fullFromJid);
        unFollowIQ.setTo(XMPPManager.shared().getFollowServiceName());
        unFollowIQ.setType(IQ.Type.set);

        StringBuilder log = new StringBuilder();
        log.append("" + " unfollow:" + unFollowIQ.toXML(null));

        try {
            XMPPManager.shared().getConnection().sendIqWithResponseCallback(unFollowIQ, new StanzaListener() {
                @Override
                public void processStanza(Stanza packet) throws SmackException.NotConnectedException, InterruptedException {
                    StringBuilder log = new StringBuilder();
                    log.append("" + " UnfollowAnchor:" + packet.toXML(null));
                    // Replies of another type, or without a node, still complete normally.
                    if (packet instanceof UnFollowIQ) {
                        UnFollowIQ responseIQ = (UnFollowIQ) packet;
                        String jid = responseIQ.getNode();
                        if(jid != null) {
                            callback.onNext(jid);
                        }
                    }
                    callback.onComplete();
                }
            }, new ExceptionCallback() {
                @Override
                public void processException(Exception exception) {
                    onError(exception, callback);
                }
            });
        } catch (SmackException.NotConnectedException e) {
            onError(e, callback);
        } catch (InterruptedException e) {
            onError(e, callback);
        }

    }

    /**
     * Creates a follow relation for the given node; the reply is handled exactly as in unFollow.
     */
    public void follow(String node, final ObservableEmitter<String> callback) {
        if (!isConnected()) {
            onError(new Throwable("connection is null"), callback);
            return;
        }
        FollowIQ followIQ = new FollowIQ(null,
                node);
        initFullJId();
        followIQ.setFrom(fullFromJid);
        followIQ.setTo(XMPPManager.shared().getFollowServiceName());
        followIQ.setType(IQ.Type.set);

        StringBuilder log = new StringBuilder();
        log.append("" + " follow:" + followIQ.toXML(null));

        try {
            XMPPManager.shared().getConnection().sendIqWithResponseCallback(followIQ, new StanzaListener() {
                @Override
                public void processStanza(Stanza packet) throws SmackException.NotConnectedException, InterruptedException {
                    StringBuilder log = new StringBuilder();
                    log.append("" + " followAnchor:" + packet.toXML(null));
                    if (packet instanceof FollowIQ) {
                        FollowIQ responseIQ = (FollowIQ) packet;
                        String jid = responseIQ.getNode();
                        if(jid != null) {
                            callback.onNext(jid);
                        }
                    }
                    callback.onComplete();
                }
            }, new ExceptionCallback() {
                @Override
                public void processException(Exception exception) {
                    onError(exception, callback);
                }
            });
        } catch (SmackException.NotConnectedException e) {
            onError(e, callback);
        } catch (InterruptedException e) {
            onError(e, callback);
        }

    }

    /**
     * Asks the match service for the online count and emits it as an Integer. The emitter is raw,
     * so the value type is not checked at compile time; a reply that is not an OnlineNumIQ
     * completes without a value.
     */
    public void getOnlineNum(final ObservableEmitter callback) {
        if (!isConnected()) {
            onError(new Throwable("connection is null"), callback);
            return;
        }
        // The string constructor with an empty string is the query form of MatchIQ; the reply
        // comes back as an OnlineNumIQ, not a MatchIQ.
        MatchIQ matchIQ = new MatchIQ("");
        initFullJId();
        matchIQ.setFrom(fullFromJid);
        matchIQ.setTo(XMPPManager.shared().getMatchServiceName());
        try {
            XMPPManager.shared().getConnection().sendIqWithResponseCallback(matchIQ, new StanzaListener() {
                @Override
                public void processStanza(Stanza packet) throws SmackException.NotConnectedException, InterruptedException {
                    StringBuilder log = new StringBuilder();
                    log.append("" + " getOnlineNum packet:" + packet.toXML(null));
                    if (packet instanceof OnlineNumIQ) {
                        OnlineNumIQ responseIQ = (OnlineNumIQ) packet;
                        // Integer.valueOf accepts an int or a decimal string; a string that is not
                        // a decimal number would throw inside the listener.
                        Integer onlineNum = Integer.valueOf(responseIQ.getNum());
                        callback.onNext(onlineNum);
                    }
                    callback.onComplete();
                }
            }, new ExceptionCallback() {
                @Override
                public void processException(Exception exception) {
                    onError(exception, callback);
                }
            });
        } catch (SmackException.NotConnectedException e) {
            onError(e, callback);
        } catch (InterruptedException e) {
            onError(e, callback);
        }

    }

    /**
     * Delegates with an empty anchor language.
     */
    public void setAnchorStatus(final AnchorStatus status, String ip, String sync,
                                final CompletableEmitter callback) {
        setAnchorStatus(status, ip, sync, "", callback);
    }

    public void setAnchorStatus(final AnchorStatus status, String ip, String sync,
                                String anchorLanguage, final CompletableEmitter callback) {
        isConnected();
    }


    /**
     * Delegates with an empty anchor language to the full version below.
     */
    public void setAnchorStatusWithSync(final AnchorStatus status, String ip, String sync,
                                        final ObservableEmitter<ContactLists> callback) {
        setAnchorStatusWithSync(status, ip, sync, "", callback);
    }

    /**
     * Changes the anchor's status with a set IQ that also carries sync, IP and language. On any
     * reply it switches the anchor heartbeat according to the status ordinal, then emits the
     * featured anchors as friends and the newest anchors as pending when the reply is an AnchorIQ.
     */
    public void setAnchorStatusWithSync(final AnchorStatus status, String ip, String sync,
                                        String anchorLanguage, final ObservableEmitter<ContactLists> callback) {
        if (!isConnected()) {
            onError(new Throwable("connection is null"), callback);
            return;
        }
        // StatusChange passes the new status as the second constructor argument; the sort order is
        // not used for this action.
        AnchorIQ anchorUpdateIQ = new AnchorIQ(AnchorIQ.ActionType.StatusChange, status, null);
        initFullJId();
        anchorUpdateIQ.setFrom(fullFromJid);
        anchorUpdateIQ.setTo(XMPPManager.shared().getAnchorListServiceName());
        anchorUpdateIQ.setType(IQ.Type.set);
        anchorUpdateIQ.setSync(sync);
        anchorUpdateIQ.setIp(ip);
        anchorUpdateIQ.setAnchorLanguage(anchorLanguage);

        StringBuilder log = new StringBuilder();
        log.append("" + " setAnchorStatusWithSync:" + anchorUpdateIQ.toXML(null));

        try {
            XMPPManager.shared().getConnection().sendIqWithResponseCallback(anchorUpdateIQ, new StanzaListener() {
                @Override
                public void processStanza(Stanza packet) throws SmackException.NotConnectedException, InterruptedException {
                    StringBuilder log = new StringBuilder();
                    log.append("" + " setAnchorStatusWithSync:" + packet.toXML(null));

                    // the first two status ordinals keep the heartbeat running, the third stops it
                    int ordinal = status.ordinal();
                    // Ordinals above 2 leave the heartbeat as it was. The test uses positions, not
                    // names, so reordering AnchorStatus constants changes which statuses start or
                    // stop it. The switch happens before the reply type is checked, so a reply of
                    // any type applies it.
                    if (ordinal == 0 || ordinal == 1) {
                        AnchorOnlineHeartBeat.share().enableBeat(true);
                    } else if (ordinal == 2) {
                        AnchorOnlineHeartBeat.share().enableBeat(false);
                    }

                    if (packet instanceof AnchorIQ) {
                        AnchorIQ responseIQ = (AnchorIQ) packet;
                        ContactLists contactLists = new ContactLists();
                        // ContactLists is reused as a carrier: featured anchors go into friends
                        // and newest anchors into pending.
                        contactLists.friends = responseIQ.getFeaturedAnchorList();
                        contactLists.pending = responseIQ.getNewestAnchorList();
                        callback.onNext(contactLists);
                    }
                    callback.onComplete();
                }
            }, new ExceptionCallback() {
                @Override
                public void processException(Exception exception) {
                    onError(exception, callback);
                }
            });
        } catch (SmackException.NotConnectedException e) {
            onError(e, callback);
        } catch (InterruptedException e) {
            onError(e, callback);
        }
    }

    /**
     * Shared failure path for Observable requests: logs the error, signals it to the emitter
     * unless the subscriber has already disposed, then forces a reconnect. The reconnect runs on
     * every error, including the "connection is null" pre-check and service-side refusals.
     */
    public void onError(Throwable e, final ObservableEmitter callback) {
        StringBuilder log = new StringBuilder();
        log.append("" + " error:" + e);
        e.printStackTrace();
        ObservableEmitter emitter = callback;
        // Skipping disposed emitters keeps RxJava from routing the error to its global
        // RxJavaPlugins handler.
        if (!emitter.isDisposed()) {
            emitter.onError(e);
        }
        // Called after the emitter has been told, so the subscriber sees the failure before
        // reconnection begins.
        XMPPReconnectionManager.share().forceDoReconnect();
    }

    /**
     * Same failure path for Completable requests: log, error the emitter unless disposed, then
     * force a reconnect.
     */
    public void onError(Throwable e, final CompletableEmitter callback) {
        StringBuilder log = new StringBuilder();
        log.append("" + " error:" + e);
        e.printStackTrace();
        CompletableEmitter emitter = callback;
        if (!emitter.isDisposed()) {
            emitter.onError(e);
        }
        XMPPReconnectionManager.share().forceDoReconnect();
    }

    /**
     * Requests work reports between the from and to values from the help service and emits the
     * list of reports when the reply is a WorkReportIQ.
     */
    public void getWorkReport(String from, String to, final ObservableEmitter<List<WorkReport>> callback) {
        if (!isConnected()) {
            onError(new Throwable("connection is null"), callback);
            return;
        }
        WorkReportIQ workReportIQ = new WorkReportIQ(from, to);
        initFullJId();
        workReportIQ.setFrom(fullFromJid);
        workReportIQ.setTo(XMPPManager.shared().getHelpServiceName());
        workReportIQ.setType(IQ.Type.get);

        StringBuilder log = new StringBuilder();
        log.append("" + " getWorkReport:" + workReportIQ.toXML(null));

        try {
            XMPPManager.shared().getConnection().sendIqWithResponseCallback(workReportIQ, new StanzaListener() {
                @Override
                public void processStanza(Stanza packet) throws SmackException.NotConnectedException, InterruptedException {
                    StringBuilder log = new StringBuilder();
                    log.append("" + " getWorkReport:" + packet.toXML(null));

                    if (packet instanceof WorkReportIQ) {
                        WorkReportIQ responseIQ = (WorkReportIQ) packet;
                        callback.onNext(responseIQ.getWorkReportList());
                    }
                    callback.onComplete();
                }
            }, new ExceptionCallback() {
                @Override
                public void processException(Exception exception) {
                    onError(exception, callback);
                }
            });
        } catch (SmackException.NotConnectedException e) {
            onError(e, callback);
        } catch (InterruptedException e) {
            onError(e, callback);
        }

    }

    /**
     * Requests one page of followers from the follow service using Result Set Management. When the
     * reply has an RSM set, the FollowList gets the JIDs, a total count parsed from the RSM "last"
     * value and the server's has-more flag. A FollowQueryIQ reply without RSM still emits an empty
     * FollowList.
     */
    public void getFollowerList(int pageIdx, int pageSize, final ObservableEmitter<FollowList> callback) {
        if (!isConnected()) {
            onError(new Throwable("connection is null"), callback);
            return;
        }
        // The "follower" and "following" query identifiers are the only difference between this
        // method and getFollowingList.
        String id = "follower";
        FollowQueryIQ followerIQ = new FollowQueryIQ(id);
        initFullJId();
        followerIQ.setFrom(fullFromJid);
        followerIQ.setTo(XMPPManager.shared().getFollowServiceName());
        followerIQ.setType(IQ.Type.get);
        // Following Smack's RSMSet constructor order (after, before, count, index, last, max,
        // firstString, firstIndex), the page size fills count and the page index fills index,
        // while max is -1.
        RSMSet rsm = new RSMSet(null, null, pageSize, pageIdx, null, -1, null, 0);
        followerIQ.setRsmSet(rsm);

        StringBuilder log = new StringBuilder();
        log.append("" + " getFollowerList:" + followerIQ.toXML(null));

        try {
            XMPPManager.shared().getConnection().sendIqWithResponseCallback(followerIQ, new StanzaListener() {
                @Override
                public void processStanza(Stanza packet) throws SmackException.NotConnectedException, InterruptedException {
                    StringBuilder log = new StringBuilder();
                    log.append("" + " getfollowerList:" + packet.toXML(null));

                    if (packet instanceof FollowQueryIQ) {
                        FollowList followList = new FollowList();
                        FollowQueryIQ followQueryIQ = ((FollowQueryIQ) packet);
                        if(followQueryIQ.getRsmSet() != null) {
                            followList.entries = followQueryIQ.getJids();
                            // The server returns the total in the RSM "last" field; for example, a
                            // last of "37" gives totalCount 37. A last value that is not a decimal
                            // integer makes Integer.valueOf throw NumberFormatException inside the
                            // listener.
                            followList.totalCount = Integer.valueOf(followQueryIQ.getRsmSet().getLast());
                            int pageSize = followQueryIQ.getRsmSet().getCount();
                            // hasMore comes from the IQ itself rather than being computed from the
                            // total and page size.
                            followList.hasMore = followQueryIQ.isHasMore();
                        }
                        // Emitted whenever the reply is a FollowQueryIQ, even when the fields
                        // inside it were not filled.
                        callback.onNext(followList);
                    }
                    callback.onComplete();
                }
            }, new ExceptionCallback() {
                @Override
                public void processException(Exception exception) {
                    onError(exception, callback);
                }
            });
        } catch (SmackException.NotConnectedException e) {
            onError(e, callback);
        } catch (InterruptedException e) {
            onError(e, callback);
        }

    }

    /**
     * Same as getFollowerList but for the accounts the user follows, using the "following" query
     * identifier.
     */
    public void getFollowingList(int pageIdx, int pageSize, final ObservableEmitter<FollowList> callback) {
        if (!isConnected()) {
            onError(new Throwable("connection is null"), callback);
            return;
        }
        String id = "following";
        FollowQueryIQ followingIQ = new FollowQueryIQ(id);
        initFullJId();
        followingIQ.setFrom(fullFromJid);
        followingIQ.setTo(XMPPManager.shared().getFollowServiceName());
        followingIQ.setType(IQ.Type.get);
        // Same RSM layout as the follower query: page size as count, page index as index, max -1.
        RSMSet rsm = new RSMSet(null, null, pageSize, pageIdx, null, -1, null, 0);
        followingIQ.setRsmSet(rsm);

        StringBuilder log = new StringBuilder();
        log.append("" + " getFollowingList:" + followingIQ.toXML(null));

        try {
            XMPPManager.shared().getConnection().sendIqWithResponseCallback(followingIQ, new StanzaListener() {
                @Override
                public void processStanza(Stanza packet) throws SmackException.NotConnectedException, InterruptedException {
                    StringBuilder log = new StringBuilder();
                    log.append("" + " getfollowingList:" + packet.toXML(null));

                    if (packet instanceof FollowQueryIQ) {
                        FollowList followList = new FollowList();
                        FollowQueryIQ followQueryIQ = ((FollowQueryIQ) packet);
                        if(followQueryIQ.getRsmSet() != null) {
                            followList.entries = followQueryIQ.getJids();
                            // Same parsing rule as the follower list: the total comes from the RSM
                            // "last" string.
                            followList.totalCount = Integer.valueOf(followQueryIQ.getRsmSet().getLast());
                            int pageSize = followQueryIQ.getRsmSet().getCount();
                            followList.hasMore = followQueryIQ.isHasMore();
                        }
                        callback.onNext(followList);
                    }
                    callback.onComplete();
                }
            }, new ExceptionCallback() {
                @Override
                public void processException(Exception exception) {
                    onError(exception, callback);
                }
            });
        } catch (SmackException.NotConnectedException e) {
            onError(e, callback);
        } catch (InterruptedException e) {
            onError(e, callback);
        }

    }


    /**
     * Sends a monitoring report about a peer to the report service. Peer, IP and text go into the
     * IQ fields; the video type, caller match type, match ID, session ID, package name, version
     * and checksum go into a JSON extra string, and "os" is set to "android". Completes on any
     * reply.
     */
    public void reportMonitor(String peer, String ip, String text, final CompletableEmitter callback, String pkgName, int version, String videoType, String callerMatchType, String matchId, String sid, String md5) {
        if (!isConnected()) {
            onError(new Throwable("connection is null"), callback);
            return;
        }
        // The two constructor strings select the monitoring variant of the report IQ; the plain
        // ReportIQ below uses a different pair for user reports.
        ReportMonitorIQ reportIQ = new ReportMonitorIQ("report", "vshow:report:monitor");
        initFullJId();
        reportIQ.setFrom(fullFromJid);
        reportIQ.setTo(XMPPManager.shared().getReportServiceName());
        reportIQ.setType(IQ.Type.set);

        reportIQ.setPeer(peer);
        reportIQ.setIp(ip);
        reportIQ.setText(text);
        try {
            // With org.json, putting a null value removes the key, so null arguments are left out
            // of the extra JSON rather than written as null.
            JSONObject json = new JSONObject();
            json.put("videoType", videoType);
            json.put("callerMatchType", callerMatchType);
            json.put("matchId", matchId);
            json.put("sid", sid);
            json.put("os", "android");
            json.put("pkgName", pkgName);
            json.put("version", version);
            json.put("md5", md5);
            reportIQ.setExtra(json.toString());
        } catch (JSONException je) {
            je.printStackTrace();
        }

        StringBuilder log = new StringBuilder();
        log.append("" + " reportMonitor:" + reportIQ.toXML(null));

        try {
            XMPPManager.shared().getConnection().sendIqWithResponseCallback(reportIQ, new StanzaListener() {
                @Override
                public void processStanza(Stanza packet) throws SmackException.NotConnectedException, InterruptedException {
                    StringBuilder log = new StringBuilder();
                    log.append("" + " reportMonitor:" + packet.toXML(null));
                    callback.onComplete();
                }
            }, new ExceptionCallback() {
                @Override
                public void processException(Exception exception) {
                    onError(exception, callback);
                }
            });
        } catch (SmackException.NotConnectedException e) {
            onError(e, callback);
        } catch (InterruptedException e) {
            onError(e, callback);
        }
    }

    /**
     * Reports a user: the reported JID, a numeric reason id, a text and a content string are sent
     * as a set IQ to the report service, which completes on any reply.
     */
    public void reportYou(String jid, int id, String text, String content, final CompletableEmitter callback) {
        if (!isConnected()) {
            onError(new Throwable("connection is null"), callback);
            return;
        }
        ReportIQ reportIQ = new ReportIQ("report", "vshow:report");
        initFullJId();
        reportIQ.setFrom(fullFromJid);
        reportIQ.setTo(XMPPManager.shared().getReportServiceName());
        reportIQ.setType(IQ.Type.set);
        reportIQ.setJid(jid);
        reportIQ.setId(id);
        reportIQ.setText(text);
        reportIQ.setContent(content);

        StringBuilder log = new StringBuilder();
        log.append("" + " reportYou:" + reportIQ.toXML(null));

        try {
            XMPPManager.shared().getConnection().sendIqWithResponseCallback(reportIQ, new StanzaListener() {
                @Override
                public void processStanza(Stanza packet) throws SmackException.NotConnectedException, InterruptedException {
                    StringBuilder log = new StringBuilder();
                    log.append("" + " reportYou:" + packet.toXML(null));
                    callback.onComplete();
                }
            }, new ExceptionCallback() {
                @Override
                public void processException(Exception exception) {
                    onError(exception, callback);
                }
            });
        } catch (SmackException.NotConnectedException e) {
            onError(e, callback);
        } catch (InterruptedException e) {
            onError(e, callback);
        }
    }

    /**
     * Queries the report-monitoring settings and stores them locally before completing. A
     * QueryReportMonitorIQ reply writes status, interval, quality and first-frame values into
     * shared preferences as strings; other reply types only complete.
     */
    public void queryReportMonitor(final CompletableEmitter callback) {
        if (!isConnected()) {
            onError(new Throwable("connection is null"), callback);
            return;
        }
        // "query" with the same monitor name as reportMonitor addresses the same monitoring
        // feature in read mode.
        QueryReportMonitorIQ reportIQ = new QueryReportMonitorIQ("query", "vshow:report:monitor");
        initFullJId();
        reportIQ.setFrom(fullFromJid);
        reportIQ.setTo(XMPPManager.shared().getReportServiceName());
        reportIQ.setType(IQ.Type.get);

        StringBuilder log = new StringBuilder();
        log.append("" + " queryReport:" + reportIQ.toXML(null));

        try {
            XMPPManager.shared().getConnection().sendIqWithResponseCallback(reportIQ, new StanzaListener() {
                @Override
                public void processStanza(Stanza packet) throws SmackException.NotConnectedException, InterruptedException {
                    StringBuilder log = new StringBuilder();
                    log.append("" + "response queryReport:" + packet.toXML(null));

                    if (packet instanceof QueryReportMonitorIQ) {
                        QueryReportMonitorIQ queryReportIQ = (QueryReportMonitorIQ) packet;

                        // A preference failure is caught and printed so that the emitter still
                        // completes.
                        try {
                            SharedPreferences sp = PreferenceHolder.instance.getPrefs();
                            // apply() writes asynchronously, so the emitter may complete before
                            // the values reach disk; reads through the same SharedPreferences
                            // object already see them.
                            sp.edit()
                                    .putString("report_monitor_status", queryReportIQ.getStatus())
                                    .putString("report_monitor_interval", queryReportIQ.getInterval())
                                    .putString("report_monitor_quality", queryReportIQ.getQuality())
                                    .putString("report_monitor_firstframe", queryReportIQ.getFirstFrame())
                                    .apply();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    callback.onComplete();
                }
            }, new ExceptionCallback() {
                @Override
                public void processException(Exception exception) {
                    onError(exception, callback);
                }
            });
        } catch (SmackException.NotConnectedException e) {
            onError(e, callback);
        } catch (InterruptedException e) {
            onError(e, callback);
        }
    }

    /**
     * Orders an anchor video with a set IQ carrying the anchor's JID and a checksum. An
     * AnchorVideoIQ reply emits its video string, and any reply then completes.
     */
    public void purchaseVideo(String jid, String checksum, final ObservableEmitter<String> callback) {
        if (!isConnected()) {
            onError(new Throwable("connection is null"), callback);
            return;
        }
        // The "VideoOrder" action turns the shared AnchorVideoIQ into a purchase request.
        AnchorVideoIQ anchorUpdateIQ = new AnchorVideoIQ("VideoOrder");
        initFullJId();
        anchorUpdateIQ.setFrom(fullFromJid);
        anchorUpdateIQ.setTo(XMPPManager.shared().getAnchorVideoServiceName());
        anchorUpdateIQ.setType(IQ.Type.set);
        anchorUpdateIQ.setJid(jid);
        anchorUpdateIQ.setCheckSum(checksum);

        StringBuilder log = new StringBuilder();
        log.append("" + " purchaseVideo:" + anchorUpdateIQ.toXML(null));

        try {
            XMPPManager.shared().getConnection().sendIqWithResponseCallback(anchorUpdateIQ, new StanzaListener() {
                @Override
                public void processStanza(Stanza packet) throws SmackException.NotConnectedException, InterruptedException {
                    StringBuilder log = new StringBuilder();
                    log.append("" + " purchaseVideo:" + packet.toXML(null));

                    if (packet instanceof AnchorVideoIQ) {
                        AnchorVideoIQ responseIQ = (AnchorVideoIQ) packet;
                        String url = responseIQ.getVideo();
                        callback.onNext(url);
                    }
                    callback.onComplete();
                }
            }, new ExceptionCallback() {
                @Override
                public void processException(Exception exception) {
                    onError(exception, callback);
                }
            });
        } catch (SmackException.NotConnectedException e) {
            onError(e, callback);
        } catch (InterruptedException e) {
            onError(e, callback);
        }
    }

    /**
     * Downloads an anchor's video list with a get IQ whose anchor field is the given JID, emitting
     * the list from an AnchorVideoIQ reply.
     */
    public void getAnchorVideo(final String jid, final ObservableEmitter<List<AnchorVideoInfo>> callback) {
        if (!isConnected()) {
            onError(new Throwable("connection is null"), callback);
            return;
        }
        // "VideoUrlDownload" is the read counterpart of the "VideoUrlUpload" action used in
        // updateAnchorVideo.
        AnchorVideoIQ anchorUpdateIQ = new AnchorVideoIQ("VideoUrlDownload");
        initFullJId();
        anchorUpdateIQ.setFrom(fullFromJid);
        anchorUpdateIQ.setTo(XMPPManager.shared().getAnchorVideoServiceName());
        anchorUpdateIQ.setType(IQ.Type.get);
        anchorUpdateIQ.setAnchor(jid);

        StringBuilder log = new StringBuilder();
        log.append("" + " getAnchorVideo:" + anchorUpdateIQ.toXML(null));

        try {
            XMPPManager.shared().getConnection().sendIqWithResponseCallback(anchorUpdateIQ, new StanzaListener() {
                @Override
                public void processStanza(Stanza packet) throws SmackException.NotConnectedException, InterruptedException {
                    StringBuilder log = new StringBuilder();
                    log.append("" + " getAnchorVideo:" + packet.toXML(null));

                    if (packet instanceof AnchorVideoIQ) {
                        AnchorVideoIQ responseIQ = (AnchorVideoIQ) packet;
                        List<AnchorVideoInfo> videos = responseIQ.getVideoInfos();
                        callback.onNext(videos);
                    }
                    callback.onComplete();
                }
            }, new ExceptionCallback() {
                @Override
                public void processException(Exception exception) {
                    onError(exception, callback);
                }
            });
        } catch (SmackException.NotConnectedException e) {
            onError(e, callback);
        } catch (InterruptedException e) {
            onError(e, callback);
        }
    }

    //-------------------get paid users
    public void getPaidUsers(String ip, final ObservableEmitter<List<Profile>> callback) {
        if (!isConnected()) {
            onError(new Throwable("connection is null"), callback);
            return;
        }
        // This UserIQ constructor takes only the IP, unlike the status query, which passes JIDs
        // and a from value.
        UserIQ anchorUpdateIQ = new UserIQ(UserIQ.UserActionType.PaidUsersFetch, ip);
        initFullJId();
        anchorUpdateIQ.setFrom(fullFromJid);
        anchorUpdateIQ.setTo(XMPPManager.shared().getUserListServiceName());
        anchorUpdateIQ.setType(IQ.Type.get);

        StringBuilder log = new StringBuilder();
        log.append("" + " getPaidUsers:" + anchorUpdateIQ.toXML(null));

        try {
            XMPPManager.shared().getConnection().sendIqWithResponseCallback(anchorUpdateIQ, new StanzaListener() {
                @Override
                public void processStanza(Stanza packet) throws SmackException.NotConnectedException, InterruptedException {
                    StringBuilder log = new StringBuilder();
                    log.append("" + " getPaidUsers:" + packet.toXML(null));

                   if (packet instanceof UserIQ) {
                        UserIQ responseIQ = (UserIQ) packet;
                        callback.onNext(responseIQ.getUserResultInfos());
                    }
                    callback.onComplete();
                }
            }, new ExceptionCallback() {
                @Override
                public void processException(Exception exception) {
                    onError(exception, callback);
                }
            });
        } catch (SmackException.NotConnectedException e) {
            onError(e, callback);
        } catch (InterruptedException e) {
            onError(e, callback);
        }
    }


    /**
     * Buys a gift for an anchor with a set IQ to the gift service, carrying target JID, gift ID,
     * price, source and session ID. Unlike most methods, the reply is checked: a non-error GiftIQ
     * completes, while an error GiftIQ or any other reply type fails with "Can not send gift".
     */
    public void sendAnchorGift(String anchorJid, String giftId, String cost, String giftSource, String sid, final CompletableEmitter callback) {
        if (!isConnected()) {
            onError(new Throwable("connection is null"), callback);
            return;
        }

        GiftIQ giftIQ = new GiftIQ(GiftIQ.ActionType.GiftBuy);
        initFullJId();
        giftIQ.setFrom(fullFromJid);
        giftIQ.setTo(XMPPManager.shared().getGiftServiceName());
        giftIQ.setGiftTo(anchorJid);
        giftIQ.setGiftId(giftId);
        // The price is passed as the caller's string without parsing or validation.
        giftIQ.setGiftPrice(cost);
        giftIQ.setType(IQ.Type.set);
        giftIQ.setGiftSource(giftSource);
        giftIQ.setSid(sid);

        StringBuilder log = new StringBuilder();
        log.append("" + " sendAnchorGift:" + giftIQ.toXML(null));

        try {
            XMPPManager.shared().getConnection().sendIqWithResponseCallback(giftIQ, new StanzaListener() {
                @Override
                public void processStanza(Stanza packet) throws SmackException.NotConnectedException, InterruptedException {
                    StringBuilder log = new StringBuilder();
                    log.append("" + " sendAnchorGift:" + packet.toXML(null));
                    if (packet instanceof GiftIQ) {
                        GiftIQ responseIQ = (GiftIQ) packet;
                        // Error replies go through onError, so a refused gift also forces a
                        // reconnect.
                        if(responseIQ.getType() == IQ.Type.error) {
                            onError(new Throwable("Can not send gift"), callback);
                        }else {
                            callback.onComplete();
                        }
                    } else {
                        // A reply that cannot be read as a GiftIQ is treated as a failure rather
                        // than as success.
                        onError(new Throwable("Can not send gift"), callback);
                    }
                }
            }, new ExceptionCallback() {
                @Override
                public void processException(Exception exception) {
                    onError(exception, callback);
                }
            });
        } catch (SmackException.NotConnectedException e) {
            onError(e, callback);
        } catch (InterruptedException e) {
            onError(e, callback);
        }
    }

    /**
     * Fetches the status of the given anchor JIDs with a GoddessStatusFetch get IQ and emits the
     * resulting presence list.
     */
    public void getAnchorStatus(List<String> anchorJids, final ObservableEmitter<List<PresenceInfo>> callback) {
        if (!isConnected()) {
            onError(new Throwable("connection is null"), callback);
            return;
        }
        AnchorIQ anchorIQ = new AnchorIQ(AnchorIQ.ActionType.GoddessStatusFetch, null, null);
        initFullJId();
        anchorIQ.setFrom(fullFromJid);
        anchorIQ.setTo(XMPPManager.shared().getAnchorListServiceName());
        anchorIQ.setType(IQ.Type.get);
        // The JIDs to query go into the IQ body; the IP is not set for this action.
        anchorIQ.setJids(anchorJids);

        StringBuilder log = new StringBuilder();
        log.append("" + " getAnchorStatus:" + anchorIQ.toXML(null));

        try {
            XMPPManager.shared().getConnection().sendIqWithResponseCallback(anchorIQ, new StanzaListener() {
                @Override
                public void processStanza(Stanza packet) throws SmackException.NotConnectedException, InterruptedException {
                    StringBuilder log = new StringBuilder();
                    log.append("" + " getAnchorStatus:" + packet.toXML(null));

                    if (packet instanceof AnchorIQ) {
                        AnchorIQ responseIQ = (AnchorIQ) packet;
                        callback.onNext(responseIQ.getAnchorResultInfoList());
                    }
                    callback.onComplete();
                }
            }, new ExceptionCallback() {
                @Override
                public void processException(Exception exception) {
                    onError(exception, callback);
                }
            });
        } catch (SmackException.NotConnectedException e) {
            onError(e, callback);
        } catch (InterruptedException e) {
            onError(e, callback);
        }

    }

    /**
     * Reads the anchor's hide settings for the given IP and emits them as key-value pairs from an
     * AnchorIQ reply.
     */
    public void getAnchorHideType(String ip, final ObservableEmitter<List<KeyValue>> callback) {
        if (!isConnected()) {
            onError(new Throwable("connection is null"), callback);
            return;
        }
        AnchorIQ anchorIQ = new AnchorIQ(AnchorIQ.ActionType.HideGet, null, null);
        initFullJId();
        anchorIQ.setFrom(fullFromJid);
        anchorIQ.setTo(XMPPManager.shared().getAnchorListServiceName());
        anchorIQ.setType(IQ.Type.get);
        anchorIQ.setIp(ip);

        StringBuilder log = new StringBuilder();
        log.append("" + " getAnchorHideType:" + anchorIQ.toXML(null));

        try {
            XMPPManager.shared().getConnection().sendIqWithResponseCallback(anchorIQ, new StanzaListener() {
                @Override
                public void processStanza(Stanza packet) throws SmackException.NotConnectedException, InterruptedException {
                    StringBuilder log = new StringBuilder();
                    log.append("" + " getAnchorHideType:" + packet.toXML(null));

                    if (packet instanceof AnchorIQ) {
                        AnchorIQ responseIQ = (AnchorIQ) packet;
                        callback.onNext(responseIQ.getHideTypes());
                    }
                    callback.onComplete();
                }
            }, new ExceptionCallback() {
                @Override
                public void processException(Exception exception) {
                    onError(exception, callback);
                }
            });
        } catch (SmackException.NotConnectedException e) {
            onError(e, callback);
        } catch (InterruptedException e) {
            onError(e, callback);
        }

    }

    /**
     * Writes the anchor's hide settings as key-value pairs with a HideSet set IQ, completing on
     * any reply.
     */
    public void setAnchorHideType(String ip, final List<KeyValue> keyValues, final CompletableEmitter callback) {
        if (!isConnected()) {
            onError(new Throwable("connection is null"), callback);
            return;
        }
        AnchorIQ anchorIQ = new AnchorIQ(AnchorIQ.ActionType.HideSet, null, null);
        initFullJId();
        anchorIQ.setFrom(fullFromJid);
        anchorIQ.setTo(XMPPManager.shared().getAnchorListServiceName());
        anchorIQ.setType(IQ.Type.set);
        anchorIQ.setHideTypes(keyValues);
        anchorIQ.setIp(ip);

        StringBuilder log = new StringBuilder();
        log.append("" + " setAnchorHideType:" + anchorIQ.toXML(null));

        try {
            XMPPManager.shared().getConnection().sendIqWithResponseCallback(anchorIQ, new StanzaListener() {
                @Override
                public void processStanza(Stanza packet) throws SmackException.NotConnectedException, InterruptedException {
                    StringBuilder log = new StringBuilder();
                    log.append("" + " setAnchorHideType:" + packet.toXML(null));

                    callback.onComplete();
                }
            }, new ExceptionCallback() {
                @Override
                public void processException(Exception exception) {
                    onError(exception, callback);
                }
            });
        } catch (SmackException.NotConnectedException e) {
            onError(e, callback);
        } catch (InterruptedException e) {
            onError(e, callback);
        }
    }

    /**
     * Registers the device for push notifications with the push service. The token, language,
     * package name and version travel with fixed OS and push-service entries in a string map, and
     * the request completes on any reply. The connection check comes first, so without a
     * connection the emitter fails and the push service name is never parsed.
     */
    public void enablePush(String token, String lang, String pkgName, int version,
                           final CompletableEmitter callback) throws XmppStringprepException {
        if (!isConnected()) {
            onError(new Throwable("connection is null"), callback);
            return;
        }
        // Every value is a string, so the integer version is converted with String.valueOf before
        // it is stored.
        HashMap<String, String> encrypt = new HashMap<>();
        encrypt.put("os-type", "Android");
        encrypt.put("push-service", "FCM");
        encrypt.put("lang", lang);
        encrypt.put("token", token);
        encrypt.put("os", "android");
        encrypt.put("pkgName", pkgName);
        encrypt.put("version", String.valueOf(version));
        initFullJId();

        // JidCreate.from throws XmppStringprepException for an invalid push service address; the
        // method declares it, so the caller receives it and the emitter is left untouched.
        EnablePushIQ pushIQ = new EnablePushIQ(JidCreate.from(XMPPManager.shared().getPushServiceName()), "PushNotifications", encrypt);
        pushIQ.setFrom(fullFromJid);

        StringBuilder log = new StringBuilder();
        log.append("" + " enablePush:" + pushIQ.toXML(null));

        try {
            XMPPManager.shared().getConnection().sendIqWithResponseCallback(pushIQ, new StanzaListener() {
                @Override
                public void processStanza(Stanza packet) throws SmackException.NotConnectedException, InterruptedException {
                    StringBuilder log = new StringBuilder();
                    log.append("" + " enablePush:" + packet.toXML(null));
                    callback.onComplete();
                }
            }, new ExceptionCallback() {
                @Override
                public void processException(Exception exception) {
                    onError(exception, callback);
                }
            });
        } catch (SmackException.NotConnectedException e) {
            onError(e, callback);
        } catch (InterruptedException e) {
            onError(e, callback);
        }
    }

    /**
     * Turns off push notifications for the "PushNotifications" node on the push service. The
     * exception callback completes instead of failing, so a reply failure never triggers a
     * reconnect, while a synchronous send failure still goes to onError. No sender address is set
     * on this IQ, unlike the enable request.
     */
    public void disEnablePush(final CompletableEmitter callback) throws XmppStringprepException {
        if (!isConnected()) {
            onError(new Throwable("connection is null"), callback);
            return;
        }
        // JidCreate.from can throw XmppStringprepException here as well, which propagates to the
        // caller.
        IQ turnOffIq = new DisablePushNotificationsIQ(JidCreate.from(XMPPManager.shared().getPushServiceName()), "PushNotifications");
        StringBuilder log = new StringBuilder();
        log.append("" + " disEnablePush:" + turnOffIq.toXML(null));
        try {
            XMPPManager.shared().getConnection().sendIqWithResponseCallback(turnOffIq, new StanzaListener() {
                @Override
                public void processStanza(Stanza packet) throws SmackException.NotConnectedException, InterruptedException {
                    StringBuilder log = new StringBuilder();
                    log.append("" + " disEnablePush:" + packet.toXML(null));
                    callback.onComplete();
                }
            }, new ExceptionCallback() {
                @Override
                public void processException(Exception exception) {
                    // errors are ignored, the request counts as done
                    callback.onComplete();
                }
            });
        } catch (SmackException.NotConnectedException e) {
            onError(e, callback);
        } catch (InterruptedException e) {
            onError(e, callback);
        }
    }

    /**
     * Acknowledges an IQ that the server sent to this client with an empty result carrying the
     * same stanza ID. It does nothing when not connected, and send failures are only printed; no
     * emitter is involved.
     */
    public void sendToServiceEmptyResult(String to, String stanzaId) {
        if (!isConnected()) {
            return;
        }
        XMPPConnection connection = XMPPManager.shared().getConnection();
        EmptyResultIQ resultIq = new EmptyResultIQ();
        // XMPP requires every get or set IQ to be answered with a result or an error, and the
        // reply is matched by its ID, so the stanza ID must be that of the incoming request.
        resultIq.setStanzaId(stanzaId);
        resultIq.setTo(to);
        try {
            connection.sendStanza(resultIq);
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches following and follower counts from the follow service and emits them as a Pagination
     * when the reply is a FollowCountIQ.
     */
    public void getFollowCount(final ObservableEmitter<Pagination> callback) {
        if (!isConnected()) {
            onError(new Throwable("connection is null"), callback);
            return;
        }
        FollowCountIQ followCountIQ = new FollowCountIQ();
        initFullJId();
        followCountIQ.setFrom(fullFromJid);
        followCountIQ.setTo(XMPPManager.shared().getFollowServiceName());
        followCountIQ.setType(IQ.Type.get);

        StringBuilder log = new StringBuilder();
        log.append("" + " getFollowCount:" + followCountIQ.toXML(null));

        try {
            XMPPManager.shared().getConnection().sendIqWithResponseCallback(followCountIQ, new StanzaListener() {
                @Override
                public void processStanza(Stanza packet) throws SmackException.NotConnectedException, InterruptedException {
                    StringBuilder log = new StringBuilder();
                    log.append("" + " getFollowCount:" + packet.toXML(null));

                    if (packet instanceof FollowCountIQ) {
                        FollowCountIQ followCountIQ = ((FollowCountIQ) packet);
                        // Argument order matters: followings first, followers second, in the order
                        // Pagination's constructor expects.
                        Pagination pagination = new Pagination(followCountIQ.getFollowings(), followCountIQ.getFollowers());
                        callback.onNext(pagination);
                    }
                    callback.onComplete();
                }
            }, new ExceptionCallback() {
                @Override
                public void processException(Exception exception) {
                    onError(exception, callback);
                }
            });
        } catch (SmackException.NotConnectedException e) {
            onError(e, callback);
        } catch (InterruptedException e) {
            onError(e, callback);
        }
    }


    /**
     * Asks the follow service whether the user follows the given node. A FollowStatusIQ reply
     * emits its flag, and any other reply emits false instead of an error, so callers cannot tell
     * "not following" from an unexpected reply.
     */
    public void getFollowStatus(String node, final ObservableEmitter<Boolean> callback) {
        if (!isConnected()) {
            onError(new Throwable("connection is null"), callback);
            return;
        }
        FollowStatusIQ followStatusIQ = new FollowStatusIQ(node);
        initFullJId();
        followStatusIQ.setFrom(fullFromJid);
        followStatusIQ.setTo(XMPPManager.shared().getFollowServiceName());
        followStatusIQ.setType(IQ.Type.get);

        StringBuilder log = new StringBuilder();
        log.append("" + " getFollowStatus:" + followStatusIQ.toXML(null));

        try {
            XMPPManager.shared().getConnection().sendIqWithResponseCallback(followStatusIQ, new StanzaListener() {
                @Override
                public void processStanza(Stanza packet) throws SmackException.NotConnectedException, InterruptedException {
                    StringBuilder log = new StringBuilder();
                    log.append("" + " getFollowCount:" + packet.toXML(null));

                    if (packet instanceof FollowStatusIQ) {
                        FollowStatusIQ followStatusIQ = ((FollowStatusIQ) packet);
                        callback.onNext(followStatusIQ.isFollowing());
                    }else {
                        // Defaulting to false keeps the stream at exactly one value followed by
                        // completion for every reply.
                        callback.onNext(Boolean.FALSE);
                    }
                    callback.onComplete();
                }
            }, new ExceptionCallback() {
                @Override
                public void processException(Exception exception) {
                    onError(exception, callback);
                }
            });
        } catch (SmackException.NotConnectedException e) {
            onError(e, callback);
        } catch (InterruptedException e) {
            onError(e, callback);
        }
    }

    /**
     * Delegates with an empty anchor language, matching the other overloads that leave language
     * out.
     */
    public void getAnchorList(SortOrder sortOrder, String ip, final ObservableEmitter<List<PresenceInfo>> callback) {
        getAnchorList(sortOrder, ip, "", callback);
    }
}
