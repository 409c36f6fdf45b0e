/*
 * Drives one video call from fragment setup to teardown. On activity creation it either builds a
 * new outgoing call (CALL state) or attaches to a ringing call fetched from the shared XMPP call
 * manager (RING state). It registers itself as that call's listener and starts capture and the
 * remote session on the shared VideoCallManager singleton. Listener callbacks check the call's sid
 * and callState, send analytics events, and post UI work to a main-looper handler. Subclasses
 * supply endCall, onUserLoaded, onRenderReady, onConnected and onCallError, and may override the
 * small hooks (price, robot, match type) that feed the analytics. Teardown goes hangUp, then
 * releaseCall, then endCall; onDestroy sends a fail, cancel or reject for any call not yet ended.
 */
package app.videocall.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.chat.ApiClient2;
import app.billing.gems.SessionManager;
import app.analytics.AnalyticsEvents;
import app.chat.model3.PresenceState;
import app.config.AppConfig;
import app.call.CallManager;
import app.call.ConnectCallback;
import app.chat.call.InitFactoryTask;
import app.chat.call.PeerConnectionClient;
import app.chat.call.StartupTask;
import app.chat.call.UidResultCallback;
import app.webrtc.SignalingClient;
import app.util2.AppUtils;
import app.camera.filter.CallState;
import app.main.core.module.util.ChatHelper;
import app.camera.filter.RemoteRendererReleaser;
import app.camera.filter.VideoCallManager;

import co.weldania.core.dao.User;
import co.weldania.xmpp.webrtc.xmpp.Call;
import co.weldania.xmpp.webrtc.xmpp.ICallListener;
import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.module.live.MiLiveActivity;
import com.galtavik.happy.utility.UIHelper;

import androidx.lifecycle.MutableLiveData;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.webrtc.PeerConnection;

import webrtc.WebRtcEnvironment;

/**
 * Implements Handler.Callback only so the main-looper handler can take this fragment as its
 * callback; since handleMessage consumes every message without acting, the handler is used just
 * for posted Runnables.
 */
public abstract class BaseCallFragment extends RxFragment implements ICallListener, Handler.Callback {
    /**
     * The active call, or null before setup and after releaseCall; callbacks compare its sid with
     * the incoming sid to ignore events for other calls.
     */
    public Call call;
    public PresenceState anchor = null;
    /**
     * NORMAL marks "no call in progress": most callbacks drop their event in that state, and
     * onActivityCreated branches only on CALL (outgoing) or RING (incoming). This class reads the
     * value but does not set it.
     */
    public MutableLiveData<CallState> callState = new MutableLiveData<>();
    public volatile boolean destroyed = false;
    public UserProfile userProfile;
    /**
     * Set by loadUser and used by getPeerJid as the last fallback when no profile or call gives a
     * JID.
     */
    public String peerJid;
    /**
     * Start of call setup in milliseconds; onCallEstablished subtracts it from the current time to
     * report connect_time.
     */
    public long callSetupTime;
    public long connectedAt;
    /**
     * These two flags pick the peer JID source, the cancel-or-reject message and whether the
     * network check runs; if neither is set, cancelOrRejectCall sends nothing.
     */
    public boolean isOutgoing;
    public boolean isIncoming;
    public boolean isConnecting = false;

    // RxJava管理
    public Set<Disposable> disposables = new HashSet<>();

    public long ringStartTime;
    /**
     * Passed to ChatHelper.getElapsedSeconds to report real_connecting_time once the call is
     * established.
     */
    public long callStartTime;
    public long timestamp;

    /**
     * Set true by hangUp and reset to false when the activity is created.
     */
    public AtomicBoolean hangupRequested = new AtomicBoolean(false);
    /**
     * Created once in onStart and installed as the app-wide call listener; onDestroy clears that
     * slot only if it still holds this instance, so a handler set by another fragment stays in
     * place.
     */
    public MiApp.CallListener callStateHandle;
    /**
     * Reported as the "source" property of the connect-success event.
     */
    public String connectType = "match";
    public AtomicBoolean isReady = new AtomicBoolean(false);

    public boolean isMuted;

    public Handler handler;

    public String callPhase = "initialize";
    /**
     * Filled by releaseCall and cancelOrRejectCall with call details and an error_reason.
     * ConcurrentHashMap rejects null keys and values, so every value put here must be non-null.
     */
    public Map<String, String> eventParams = new ConcurrentHashMap<>();
    public final long[] durations = new long[2];

    /**
     * An empty JID is ignored. A profile passed in the fragment arguments is used directly;
     * otherwise the User is loaded by JID in a map step, converted, and handed to onUserLoaded.
     * Binding to DESTROY drops the result if the fragment is destroyed first.
     */
    public void loadUser(String targetJid) {

        if (TextUtils.isEmpty(targetJid)) {
            return;
        }

        peerJid = targetJid;

        // Needs non-null fragment arguments.
        userProfile = getArguments().getParcelable("EXTRA_USER");
        if (userProfile != null) {
            onUserLoaded(userProfile);
        } else {
            ChatHelper.subscribeWithConsumer(Observable.just(peerJid).map(new Function<String, User>() {
                @Override
                public User apply(String s) throws Exception {
                    return ApiClient2.core().loadUserFromJid(s);
                }
            }), this.bindUntilDestroy(), new Consumer<User>() {
                @Override
                public void accept(User user) throws Exception {
                    userProfile = UserProfile.convert(user);
                    onUserLoaded(userProfile);
                }
            });
        }
    }

    /**
     * Completes the stream when the fragment reaches DESTROY, so late results don't reach a dead
     * fragment.
     */
    public <T> LifecycleTransformer<T> bindUntilDestroy() {
        return RxLifecycle.bindUntilEvent(lifecycle(), FragmentEvent.DESTROY);
    }

    /**
     * Hangs up and detaches the shared session and its first-frame listener, removes the remote
     * surface from its parent before its renderer is released, copies the call's final details
     * into eventParams, and finally unhooks and clears the call. Calling it again after the call
     * is cleared only re-checks the singleton's fields.
     */
    public void releaseCall() {
        if (VideoCallManager.instance.session != null) {
            VideoCallManager.instance.session.hangup();
            VideoCallManager.instance.session.firstFrameListener = null;
            VideoCallManager.instance.session = null;
            VideoCallManager.instance.remoteDrawer = null;
        }

        SurfaceView remoteView = VideoCallManager.instance.remoteView;
        if (remoteView != null) {
            if (VideoCallManager.instance.remoteView.getParent() != null) {
                ((ViewGroup) VideoCallManager.instance.remoteView.getParent()).removeView(VideoCallManager.instance.remoteView);
            }
            // The renderer release is wrapped in an observable built on RemoteRendererReleaser and
            // passed through ChatHelper's io/main schedulers; the view reference is cleared right
            // after.
            ChatHelper.applyIoMainSchedulers(new ObservableCreate<>(new RemoteRendererReleaser(VideoCallManager.instance)));
            VideoCallManager.instance.remoteView = null;
        }
        if (call != null) {
            if (call != null) {
                eventParams.put("target_jid", call.getCallee());
                eventParams.put("call_sid", call.getSid());
                eventParams.put("new_state", call.getCallState().name());
                eventParams.put("old_state", call.getOldState().name());
                eventParams.put("duration", String.valueOf(call.getCallTime()));
            }

            // Unhooking the listener stops later call events from reaching this fragment once it
            // has let go of the call.
            call.setCallListener(null);
        }
        call = null;
    }

    public abstract void endCall(boolean sendHangup);

    /**
     * The room name comes from whichever host activity the fragment sits in; any other host, or no
     * activity at all, gives null.
     */
    public String getRoomId() {
        FragmentActivity act = getActivity();
        if (act != null) {
            if (act instanceof MiLiveActivity) {
                return ((MiLiveActivity) act).rootSource;
            } else if (act instanceof HomeActivity) {
                return ((HomeActivity) act).getRootName();
            }
        }

        return null;
    }

    public abstract void onUserLoaded(UserProfile user);

    public abstract void onRenderReady();

    /**
     * Order of preference: the loaded profile's JID, then the caller for an incoming call, then
     * the EXTRA_CONTACT argument for an outgoing one, then peerJid. For example, an incoming call
     * whose profile hasn't loaded yet returns call.getCaller().
     */
    public String getPeerJid() {
        if (userProfile == null) {
            if (isIncoming && call != null) {
                return call.getCaller();
            } else if (isOutgoing) {
                return getArguments().getString("EXTRA_CONTACT");
            }

            return peerJid;
        } else {
            return userProfile.getJId();
        }
    }

    /**
     * Does nothing if the activity is gone or finishing. The state is checked again inside the
     * posted Runnable because it can turn NORMAL between posting and running, in which case
     * onRenderReady is skipped.
     */
    public void scheduleCallStart() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (callState.getValue() != CallState.NORMAL) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callState.getValue() != CallState.NORMAL) {
                        onRenderReady();
                    }
                }
            });
        }
    }

    /**
     * An outgoing call is cancelled and an incoming one is rejected with reason "active"
     * (onDestroy uses "passive"). The matching error_reason is recorded for later events.
     */
    public void cancelOrRejectCall() {
        if (call == null) {
            return;
        }

        if (isOutgoing) {
            XMPPCallManager.shared().sendCallCancel(call.getSid());
            eventParams.put("error_reason", "self_cancel");
        } else if (isIncoming) {
            XMPPCallManager.shared().sendCallReject(call.getSid(), "active");
            eventParams.put("error_reason", "self_reject");
        }
    }

    /**
     * Blur is sent only while a call exists and has not ended.
     */
    public void setBlurState(boolean isBlur) {
        if (call != null && !call.isCallEnded())
            XMPPCallManager.shared().sendBlur(call.getSid(), isBlur);
    }

    /**
     * Skipped when the state is already NORMAL; otherwise the call ends and a hangup is sent.
     */
    public void onCallTerminated(String sid) {
        if (callState.getValue() != CallState.NORMAL) {
            endCall(true);
        }
    }

    @Override
    public void onFaceRecognition(String sid, boolean isFaceRecognition) {

    }

    /**
     * The call's end as the call reports it (on the XMPP thread): handled like onCallTerminated,
     * with its reason, on the main thread.
     */
    @Override
    public void onCallTerminate(String sid, long callDuration, final String reason, String serverCDRJson,
                                long remoteStartTimestamp) {
        // Posts to the handler, so this must not run before onActivityCreated creates it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                onCallTerminated(reason);
            }
        });
    }

    @Override
    public void onRtcConnected(String sid) {
    }

    @Override
    public void onVipCall(String sid, Call.VipCallStatus vipCallStatus) {
    }

    @Override
    public void onVipCallInfo(String sid, boolean isVideoVipCall) {
    }

    @Override
    public void onFaceDetect(String sid, boolean result) {
    }

    @Override
    public void onFaceIgnore(String sid) {
    }

    /**
     * The order matters: the terminate goes out while call is still set, because releaseCall
     * clears call and the sid would be lost. endCall runs last, after the shared session and views
     * are released.
     */
    public void hangUp(boolean userInitiated) {
        hangupRequested.set(true);
        if (call != null) {
            String callSid = call.getSid();
            XMPPCallManager.shared().sendRtcTerminate(callSid);
        }

        releaseCall();

        endCall(userInitiated);
    }

    public String getCallSource() {
        return "other";
    }

    public String getPrice() {
        return "";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The handler exists only from here on; every handler.post in this class relies on it.
        handler = new Handler(Looper.getMainLooper(), this);

        // The network check applies only when the fragment is marked outgoing or incoming; with no
        // network it shows a toast and finishes the activity before any capture starts.
        boolean isConnectFailed = (isOutgoing || isIncoming) && !AppUtils.isNetworkAvailable(getActivity());

        if (isConnectFailed) {
            Toast.makeText(getActivity(), getString(R.string.error_no_network_des), Toast.LENGTH_SHORT).show();
            getActivity().finish();
        } else {
            // Capture starts before either branch, so it runs even if a branch then finishes the
            // activity for missing arguments.
            VideoCallManager.instance.startCapture();

            hangupRequested.set(false);
            // Outgoing path: needs both account and contact JIDs from the arguments, then builds a
            // P2P video call tagged "click_call" with the given source type, listens to it as
            // CALLER, and starts the remote session.
            if (callState.getValue() == CallState.CALL) {
                String accountJid = getArguments().getString("EXTRA_ACCOUNT");
                String contactJid = getArguments().getString("EXTRA_CONTACT");
                String sourceType = getArguments().getString("source_type");
                if (TextUtils.isEmpty(accountJid) || TextUtils.isEmpty(contactJid)) {
                    getActivity().finish();
                } else {

                    loadUser(contactJid);

                    call = new Call(accountJid, contactJid, Call.CallType.P2P, Call.CallStreams.VIDEO, "click_call", sourceType);
                    call.setCallListener(this);
                    call.setCallRole(Call.CallRole.CALLER);
                    VideoCallManager.instance.startRemoteSession();
                }
            } else if (callState.getValue() == CallState.RING) {

                // Incoming path: the ringing call must already be registered with the shared
                // manager under the "callid" argument; otherwise the activity finishes.
                String callId = getArguments().getString("callid");
                call = XMPPCallManager.shared().getCallById(callId);

                if (call == null) {
                    getActivity().finish();
                } else {
                    String callPhone = "CALL PHONE:" + call.getCallState();
                    if (call.isCallEnded()) {
                        // The call ended before this fragment attached: it is reported as
                        // "canceled" if its state is CANCEL, otherwise as "timeout", and no
                        // listener is set.
                        onCallError(callId, call.getCallState() == Call.CallState.CANCEL ? "canceled" : "timeout", "", 0L);
                    } else {
                        call.setCallListener(this);
                        String s = "CALL PHONE:" + call;

                        // The caller is loaded before the remote session starts; scheduleCallStart
                        // then posts onRenderReady.
                        loadUser(call.getCaller());
                        VideoCallManager.instance.startRemoteSession();
                        scheduleCallStart();
                    }
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onCallEstablished(String callSid, long time) {

        // An establish event for no call, another sid, or a NORMAL state is answered by
        // terminating that sid, so a stray connection is not left open.
        if (call == null || !TextUtils.equals(callSid, call.getSid()) || callState.getValue() == CallState.NORMAL) {
            XMPPCallManager.shared().sendRtcTerminate(callSid);
        } else {

            connectedAt = System.currentTimeMillis();

            isConnecting = false;

            boolean hasSticker = !TextUtils.isEmpty(AppConfig.getInstance().getStringConfig("selected_sticker_path"));
            boolean hasFilter = !TextUtils.isEmpty(AppConfig.getInstance().getStringConfig("selected_filter_path"));
            Call call_tmp = XMPPCallManager.shared().getCallById(callSid);
            String callType = call_tmp == null ? null : String.valueOf(call_tmp.getCallType());
            // Connect time in milliseconds: with callSetupTime at 1000 and the clock at 3500,
            // connect_time is reported as "2500".
            final long duration = System.currentTimeMillis() - callSetupTime;
            final String jid = getPeerJid();
            final long realConnectingTime = ChatHelper.getElapsedSeconds(callStartTime);
            final String callSource = ChatHelper.getCallSource(call_tmp);
            PresenceState anchor = this.anchor;
            final String room = getRoomId();
            final boolean isFriend = UIHelper.isFriend(getPeerJid());
            final String root = room;
            final String source = connectType;
            final boolean faceRecognitionStatus = isFaceRecognitionOn();
            final String phone = call_tmp == null ? "" : call_tmp.getPhoneSource();
            String matchType = getMatchType();
            final boolean isRobot = isRobot();
            final boolean isCam = isAlive();
            final String priceInfo = getPrice();
            String source_designation = getCallSource();

            Map<String, String> properties = AnalyticsEvents.createCommonParams();
            properties.put("call_sid", callSid);
            properties.put("target_jid", jid);
            properties.put("call_in_source", source_designation);
            properties.put("is_goddess", jid);
            properties.put("call_type", callType);
            properties.put("current_time", AppUtils.formatUtcDateTime(System.currentTimeMillis()));
            properties.put("connect_time", String.valueOf(duration));
            properties.put("has_sticker", String.valueOf(hasSticker));
            properties.put("has_filter", String.valueOf(hasFilter));
            // checkSelfPermission returns 0 for PERMISSION_GRANTED, so these record true only when
            // each permission is held.
            properties.put("has_permission_camera", String.valueOf(ContextCompat.checkSelfPermission(MiApp.instance, "android.permission.CAMERA") == 0));
            properties.put("has_permission_record", String.valueOf(ContextCompat.checkSelfPermission(MiApp.instance, "android.permission.RECORD_AUDIO") == 0));
            properties.put("blur_status", String.valueOf(AppConfig.getInstance().getBooleanConfig("blur_switcher")));
            properties.put("real_connecting_time", String.valueOf(realConnectingTime));
            properties.put("call_source", callSource);
            properties.put("anchor_status", AnalyticsEvents.anchorStatusText(anchor));
            properties.put("friend_state", isFriend ? "friend" : "noFriend");
            properties.put("root", root);
            properties.put("source", source);
            properties.put("phone_source", phone);
            properties.put("match_type", matchType);
            properties.put("price", priceInfo);
            properties.put("is_robot", String.valueOf(isRobot));
            properties.put("is_alive", String.valueOf(isCam));
            // friend_type is "goddess" when the friend peer is an anchor, "user" for other
            // friends, and empty for non-friends.
            if (UIHelper.isFriend(jid)) {
                properties.put("friend_type", UIHelper.isAnchor(jid) ? "goddess" : "user");
            } else {
                properties.put("friend_type", "");
            }

            properties.put("face_distinguish", faceRecognitionStatus ? "on" : "off");

            // connect_type is added only once the app reports itself initialized.
            if (MiApp.instance.initialized) {
                properties.put("connect_type", "match");
            }
            // The event name depends on whether the signed-in user is an anchor, not the peer.
            if (UIHelper.isAnchor(SessionManager.getCurrentJid())) {
                AnalyticsEvents.sendEvent("event_goddess_video_connect_success", properties);
            } else {
                AnalyticsEvents.sendEvent("event_video_connect_success", properties);
            }

            // The rtc connect is sent before onConnected runs, since onConnected is only posted to
            // the main thread.
            if (call != null) {
                XMPPCallManager.shared().sendRtcConnect(call.getSid());
            }

            handler.post(new Runnable() {
                @Override
                public void run() {
                    onConnected();
                }
            });
        }
    }

    public boolean isFaceRecognitionOn() {

        return false;
    }

    public abstract void onConnected();

    /**
     * Acts only while a call is active and the sid matches the current call; the mirror setup and
     * stream start then run on the main thread.
     */
    @Override
    public void onCallToPublish(final String sid) {
        if (callState.getValue() != CallState.NORMAL) {
            if (call != null && TextUtils.equals(sid, call.getSid())) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Mirror unless the current camera is known to be a non-front one
                            boolean isFrontFacing = true;
                            // Mirroring stays on when the camera list is missing or
                            // frontCameraIndex lies outside it; for example, an index of -1 keeps
                            // the preview mirrored. The bounds check keeps an invalid index from
                            // reading past the array.
                            if (VideoCallManager.instance.cameraInfos != null) {
                                int index = VideoCallManager.instance.frontCameraIndex;
                                if (index >= 0
                                        && index <= VideoCallManager.instance.cameraInfos.length - 1
                                        && VideoCallManager.instance.cameraInfos[index].facing
                                        != Camera.CameraInfo.CAMERA_FACING_FRONT) {
                                    isFrontFacing = false;
                                }
                            }
                            if (VideoCallManager.instance.localView != null) {
                                VideoCallManager.instance.localView.setMirror(isFrontFacing);
                            }
                            if (VideoCallManager.instance.capturerFilter != null) {
                                VideoCallManager.instance.capturerFilter.mirrored = isFrontFacing;
                            }
                            // Any exception from stream setup is printed and swallowed, so one
                            // failure does not crash the main thread.
                            VideoCallManager.instance.startStream();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    public boolean isRobot() {
        return false;
    }

    /**
     * Releases the app-wide listener if it is still ours, then, for a call not yet ended, marks it
     * OVER and sends one closing message: rtc fail when getOldState is CALLING, a cancel for the
     * caller role, or a passive reject otherwise. Errors are only printed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // 取消注册call state handler
            if (MiApp.instance.callListener == callStateHandle) {
                MiApp.instance.callListener = null;
            }

            if (call != null && !call.isCallEnded()) {
                call.setCallState(Call.CallState.OVER, "onDestroy");
                if (call.getOldState() == Call.CallState.CALLING) {
                    XMPPCallManager.shared().sendRtcFail(call.getSid());
                } else if (call.getCallRole() == Call.CallRole.CALLER) {
                    XMPPCallManager.shared().sendCallCancel(call.getSid());
                } else {
                    XMPPCallManager.shared().sendCallReject(call.getSid(), "passive");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPublishResult(String sid, boolean isPublished, String errMsg) {
        // Reports the publish result only for the current call while the state isn't NORMAL;
        // details come from the manager's copy of the call, which may be null and leaves the JIDs
        // and type null.
        if (callState.getValue() != CallState.NORMAL && TextUtils.equals(sid, call.getSid())) {
            Call call = XMPPCallManager.shared().getCallById(sid);
            String from = null;
            String to = null;
            String callType = null;
            if (call != null) {
                from = call.getCaller();
                to = call.getCallee();
                callType = String.valueOf(call.getCallType());
            }
            String callSource = ChatHelper.getCallSource(call);
            Map<String, String> properties = AnalyticsEvents.createCommonParams();
            properties.put("call_sid", sid);
            properties.put("caller_jid", from);
            properties.put("callee_jid", to);
            properties.put("call_type", callType);
            properties.put("current_time", AppUtils.formatUtcDateTime(System.currentTimeMillis()));
            properties.put("result", String.valueOf(isPublished));
            properties.put("error_detail", errMsg);
            properties.put("call_source", callSource);

            if (MiApp.instance.initialized) {
                properties.put("connect_type", "match");
            }
            AnalyticsEvents.sendEvent("event_publish_result", properties);
        }
    }

    @Override
    public abstract void onCallError(final String callSid, String error, final String description, long time);

    /**
     * Returns true for every message, so any message sent to the handler is consumed with no
     * action.
     */
    @Override
    public boolean handleMessage(Message msg) {
        return true;
    }

    /**
     * The same handler instance is kept across stop and start and installed again as the app
     * listener on each start.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (callStateHandle == null) {
            callStateHandle = new IncomingCallHandler(this);
        }

        MiApp.instance.callListener = this.callStateHandle;
    }

    /**
     * Unlike the other callbacks, this reports the stream-added event for any sid and in any
     * state; an unknown sid leaves the JIDs and call type null.
     */
    @Override
    public void onStreamAdded(String sid) {
        Call call = XMPPCallManager.shared().getCallById(sid);
        String from = null;
        String to = null;
        String callType = null;
        if (call != null) {
            from = call.getCaller();
            to = call.getCallee();
            callType = String.valueOf(call.getCallType());
        }

        String callSource = ChatHelper.getCallSource(call);
        Map<String, String> properties = AnalyticsEvents.createCommonParams();
        properties.put("call_sid", sid);
        properties.put("caller_jid", from);
        properties.put("callee_jid", to);
        properties.put("call_type", callType);
        properties.put("current_time", AppUtils.formatUtcDateTime(System.currentTimeMillis()));
        properties.put("call_source", callSource);

        if (MiApp.instance.initialized) {
            properties.put("connect_type", "match");
        }
        AnalyticsEvents.sendEvent("event_stream_add", properties);
    }

    public String getMatchType() {
        return "";
    }

    public boolean isAlive() {
        return false;
    }

    /**
     * Logged for every state change without a sid or state check; call_source is taken from this
     * fragment's call, not the one named by sid.
     */
    @Override
    public void onCallStateChange(String sid, Call.CallState oldState, Call.CallState newState) {
        String previous = oldState.toString();
        String current = newState.toString();

        String callSource = ChatHelper.getCallSource(call);
        Map<String, String> properties = AnalyticsEvents.createCommonParams();
        properties.put("call_sid", sid);
        properties.put("current_time", AppUtils.formatUtcDateTime(System.currentTimeMillis()));
        properties.put("old_state", previous);
        properties.put("new_state", current);
        properties.put("call_source", callSource);

        if (MiApp.instance.initialized) {
            properties.put("connect_type", "match");
        }
        AnalyticsEvents.sendEvent("event_call_state_change", properties);
    }

    /**
     * For the current call, and while the state isn't NORMAL, this logs the ICE event and then
     * rebuilds the RTC session around the call's channel and ICE servers.
     */
    @Override
    public void onUpdateIce(String sid) {

        if (call != null && TextUtils.equals(sid, call.getSid()) && callState.getValue() != CallState.NORMAL) {

            String from = call.getCaller();
            String to = call.getCallee();
            String callType = String.valueOf(call.getCallType());
            String callSource = ChatHelper.getCallSource(call);
            Map<String, String> properties = AnalyticsEvents.createCommonParams();
            properties.put("caller_jid", from);
            properties.put("callee_jid", to);
            properties.put("call_type", callType);
            properties.put("call_sid", sid);
            properties.put("call_source", callSource);
            properties.put("current_time", AppUtils.formatUtcDateTime(System.currentTimeMillis()));
            if (MiApp.instance.initialized) {
                properties.put("connect_type", "match");
            }
            AnalyticsEvents.sendEvent("event_rtc_get_ice", properties);

            // The call is swapped for the manager's copy under this sid; if that lookup gives
            // null, the session rebuild below is skipped and call stays null.
            call = XMPPCallManager.shared().getCallById(sid);
            if (call != null) {
                String iceLog = "on update ice == " + call.getCallRole();
            }

            // Reset the RTC session with the call's channel and ICE servers, then connect signaling
            VideoCallManager manager = VideoCallManager.instance;
            Call currentCall = call;
            CallManager session = manager.session;
            if (session != null && currentCall != null) {
                session.reset();
                manager.session.signalingClient = currentCall.getXmppChannel();
                // WebRtcEnvironment.iceServers is a static list, so clearing and refilling it
                // replaces the servers for any session that reads it.
                WebRtcEnvironment.iceServers.clear();
                for (Call.IceServer server : currentCall.getIceServers()) {
                    PeerConnection.IceServer iceServer = new PeerConnection.IceServer(server.url, server.user,
                            server.password);
                    WebRtcEnvironment.iceServers.add(iceServer);
                }
                currentCall.setRtcService(manager.session);
                CallManager rtcSession = manager.session;
                String currentUserEntityID = ApiClient2.auth().getCurrentUserEntityID();
                SignalingClient signalingClient = rtcSession.signalingClient;
                // A new peer client is built only when there is a signaling channel and a
                // signed-in user ID and the session has no client yet.
                if (signalingClient != null && currentUserEntityID != null && rtcSession.session == null) {
                    PeerConnectionClient client = new PeerConnectionClient(rtcSession.videoConfig, signalingClient);
                    rtcSession.session = client;
                    Context context = rtcSession.context;
                    // The factory init is queued on the client's executor before the startup task;
                    // the peer listener is added before signaling connects, so it is in place for
                    // the connect result.
                    client.executor.execute(new InitFactoryTask(client, context));
                    PeerConnectionClient peerClient = rtcSession.session;
                    peerClient.executor.execute(new StartupTask(peerClient));
                    rtcSession.session.listeners.add(rtcSession.peerListener);
                    PeerConnectionClient connectClient = rtcSession.session;
                    UidResultCallback resultCallback = new UidResultCallback(connectClient, new ConnectCallback(rtcSession));
                    SignalingClient clientSignaling = connectClient.webSocket;
                    if (clientSignaling != null) {
                        // Signaling connects with the current user's entity ID; the result comes
                        // back through UidResultCallback to a ConnectCallback on this session.
                        clientSignaling.connect(currentUserEntityID, resultCallback);
                    }
                }
            }
        }
    }
}
