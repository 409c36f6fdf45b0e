/*
 * Holds the state of one call signaled over XMPP and carried by a CallManager media session: the
 * two parties, role, type, ICE servers, session id, timing and a queue of received messages.
 * setRtcService installs an observer built in the constructor, which turns CallManager events into
 * ICallListener callbacks keyed by the sid and asks XMPPCallManager to end the call on publish
 * failure or server disconnect. The call state only moves forward, and once it is CANCEL or OVER
 * most callbacks are dropped, except onCallTerminate and onCallError. destroy() detaches
 * everything and nulls the ICE list and message queue.
 */
package co.weldania.xmpp.webrtc.xmpp;

import android.text.TextUtils;

import app.call.CallManager;
import app.call.ConnectionStats;

import co.weldania.xmpp.webrtc.XmppSignalingChannel;

import app.chat.ApiClient2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class Call {
    public enum CallRole {
        CALLER, CALLEE
    }

    /**
     * Declaration order is the lifecycle: setCallState accepts only a higher ordinal, so
     * reordering these constants changes which transitions are allowed.
     */
    public enum CallState {
        IDLE, CALLING, CANCEL, OVER
    }

    public enum CallType {
        P2P, MATCH
    }

    public enum CallStreams {
        VIDEO, AUDIO
    }

    public enum VipCallStatus {
        REQUEST, ACCEPT, REJECT
    }

    public static class IceServer {
        public String url;
        public String user;
        public String password;

        /**
         * With only a URL, the credentials become empty strings rather than null.
         */
        public IceServer(String url) {
            this.url = url;
            this.user = "";
            this.password = "";
        }

        public IceServer(String url, String user, String password) {
            this.url = url;
            this.user = user;
            this.password = password;
        }
    }

    private String caller;
    private String  callee;
    private String source;
    private String mTargetFullJid;
    private CallType  type;
    private CallStreams streams;
    private CallRole mCallRole;
    private CallState mCallState;
    /**
     * State held before the most recent accepted transition, set by setCallState.
     */
    private CallState mOldState;
    private ICallListener mListener;
    private String mSid;
    private String mMid = "";

    /**
     * The constructor sets these counters again to the same starting values, -1 and 0.
     */
    public int mSendNo = -1;
    public int mReceNo = 0;

    private CallManager mRtcService;

    /**
     * Compared with "offer" in onServerConnected, so it must be set through setIceRole before the
     * media server connects, or that equals call has no string to run on.
     */
    private String mIceRole;
    private List<IceServer> iceServers;

    private String mGPhoneType;

    /**
     * Extra key/value pairs filled through putTransmitParam; the getter hands out this same map.
     */
    private Map<String, String> transmitParam = new HashMap<>();

    //通话正式接通的时间
    private long mCallTime = -1;
    //开始连接的时间
    private long mConnectingTime = -1;

    private String mSourceType;
    private String callSource;

    private String mMatchId;

    private XmppSignalingChannel mXmppSignalingChannel;

    /**
     * Milliseconds since the call was established, or 0 before that; for example established at
     * 10,000 ms and read at 15,500 ms gives 5,500.
     */
    public long getCallTime() {
        return mCallTime != -1 ? System.currentTimeMillis() - mCallTime : 0;
    }

    public String getSid() {
        return mSid;
    }

    public XmppSignalingChannel getXmppChannel() {
        return mXmppSignalingChannel;
    }

    public String getCaller() {
        return caller;
    }

    public void setCaller(String aCaller) {
        this.caller = aCaller;
    }

    public String getCallee() {
        return callee;
    }

    public void setCallee(String aCallee) {
        this.callee = aCallee;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String s) {
        this.source = s;
    }

    public CallType getCallType() {
        return type;
    }

    public CallStreams getStreams() {
        return streams;
    }

    public CallState getCallState() {
        return mCallState;
    }

    public CallRole getCallRole() {
        return mCallRole;
    }

    public void setCallRole(CallRole callRole) {
        this.mCallRole = callRole;
    }

    public List<IceServer> getIceServers() {
        return iceServers;
    }

    public String getGPhoneType() {
        return mGPhoneType;
    }

    public Map<String, String> getTransmitParam() {
        return transmitParam;
    }

    /**
     * Transitions only go forward by ordinal: from CALLING a request for IDLE is ignored, while
     * OVER is accepted. The listener is told before the fields change, and not at all if the
     * current state is already CANCEL or OVER, so CANCEL to OVER updates silently. The reason
     * argument does not affect the result.
     */
    public synchronized void setCallState(CallState mCallState, String reason) {
        if(mCallState.ordinal() > this.mCallState.ordinal()) {
            if(mListener != null && !isCallEnded()) {
                mListener.onCallStateChange(mSid, this.mCallState, mCallState);
            }
            mOldState = this.mCallState;
            this.mCallState = mCallState;
        }
    }

    /**
     * Defaults to the moment this object is created until setmCallStartTime overrides it.
     */
    private long mCallStartTime = System.currentTimeMillis();

    public long getCallStartTime() {
        return mCallStartTime;
    }

    public void setmCallStartTime(long callStartTime) {
        this.mCallStartTime = callStartTime;
    }

    public String getMid() {
        return mMid;
    }

    public CallState getOldState() {
        return mOldState;
    }

    public int mCheckCount = 0;
    /**
     * Emptied and set to null by destroy, so it is absent after teardown.
     */
    public LinkedList<RtcTrsMsg> mReceMsgQueue = new LinkedList<>();

    public void setCallListener(ICallListener listener) {
        mListener = listener;
    }

    public boolean isCallEnded() {
        return mCallState == CallState.CANCEL || mCallState == CallState.OVER;
    }

    public void setMid(String id) {
        mMid = id;
    }

    public void setIceRole(String iceRole) {
        mIceRole = iceRole;
    }

    public String getSourceType() {
        return mSourceType;
    }

    /**
     * For "normal" sources the more specific phone type wins when present: "normal" with type "x"
     * gives "x", with an empty type gives "normal"; any other source type is returned as is.
     */
    public String getPhoneSource() {
        if ("normal".equals(mSourceType)) {
            return TextUtils.isEmpty(mGPhoneType) ? "normal" : mGPhoneType;
        } else {
            return mSourceType;
        }
    }

    /**
     * Reports IDLE when no CallManager is attached, including after destroy.
     */
    public CallManager.CallState getRtcState() {
        return (mRtcService != null) ? mRtcService.state : CallManager.CallState.IDLE;
    }

    public void setSourceType(String sourceType) {
        this.mSourceType = sourceType;
    }

    public void setGPhoneType(String gPhoneType) {
        this.mGPhoneType = gPhoneType;
    }

    public String getCallSource() {
        return callSource;
    }

    public String getMatchId() {
        return mMatchId;
    }

    public void setMatchId(String matchId) {
        this.mMatchId = matchId;
    }

    public Call(String aCaller, String aCallee, CallType aType, CallStreams streams, String callSource, String sourceType) {
        mSendNo = -1;
        mReceNo = 0;
        mSid = "";
        caller = aCaller;
        callee = aCallee;
        type = aType;
        this.streams = streams;
        mCallState = CallState.IDLE;
        mOldState = CallState.IDLE;
        this.mSourceType = sourceType;
        this.callSource = callSource;

        iceServers = new ArrayList<IceServer>();

        // Built here but inert until setRtcService assigns it as the CallManager's listener.
        mRtcObserver = new CallManager.CallEvents() {
            @Override
            public void onAccepted() {
            }

            @Override
            public void onCallEstablished() {
                // Stamped before the state change so getCallTime and onCallTerminate measure talk
                // time from this moment.
                mCallTime = System.currentTimeMillis();
                setCallState(CallState.CALLING, "");
                if(mListener != null && !isCallEnded()) {
                    // Seconds spent connecting, counted from onUpdateIce; stays -1 if that never
                    // ran. Integer division truncates, so 4,200 ms reports 4.
                    long connectingTime = -1;
                    if(mConnectingTime != -1) {
                        connectingTime = (System.currentTimeMillis() - mConnectingTime) / 1000;
                    }
                    mListener.onCallEstablished(mSid, connectingTime);
                }
            }

            @Override
            public void onCallToPublish() {
                if(mListener != null && !isCallEnded()) {
                    mListener.onCallToPublish(mSid);
                }
            }

            @Override
            public void onInvited() {
            }

            @Override
            public void onMessageReceived(String message) {
            }

            @Override
            public void onPublishResult(boolean result, String reason) {
                if(mListener != null && !isCallEnded()) {
                    mListener.onPublishResult(mSid, result, reason);
                }
                // A failed publish on a live call is ended through XMPPCallManager with
                // "publish_fail", after the listener has seen the result.
                if(!isCallEnded() && !result) {
                    XMPPCallManager.shared().handleCallEnd(mSid, "publish_fail", null);
                }
            }

            @Override
            public void onServerConnected() {
                Call.this.onRtcConnected();
                // Only the offering side invites. It picks the party that is not the local user:
                // if the callee is null or is the local user, the caller is invited instead.
                if (mIceRole.equals("offer")) {
                    if(mRtcService != null) {
                        String localUserId = ApiClient2.auth().getCurrentUserEntityID();

                        // the offering side invites the other party
                        if(callee != null && !callee.equals(localUserId)) {
                            mRtcService.invite(callee);
                        } else {
                            mRtcService.invite(caller);
                        }
                    }
                }
                // A CalleeSync message goes out after every server connection, whatever the ICE
                // role.
                RtcTrsMsg rtcTrsMsg = new RtcTrsMsg("CalleeSync", mSid, "");
                XMPPCallManager.shared().handleRtcMsgWithNo(rtcTrsMsg);
            }

            @Override
            public void onServerDisconnected(String reason) {
                // A disconnect during a live call ends it as "call_over" and passes the server's
                // reason along.
                if(!isCallEnded()) {
                    XMPPCallManager.shared().handleCallEnd(mSid, "call_over", reason);
                }
            }

            @Override
            public void onStreamAdded() {
                if(mListener != null && !isCallEnded()) {
                    mListener.onStreamAdded(mSid);
                }
            }

            public void onConnectionStatsUpdate(ConnectionStats stats) {
            }
        };
    }

    private CallManager.CallEvents mRtcObserver;

    /**
     * Replaces any listener the CallManager already had; a null argument fails on the listener
     * assignment.
     */
    public void setRtcService(CallManager rtcService) {
        mRtcService = rtcService;
        rtcService.listener = mRtcObserver;
    }

    /**
     * Each call creates a new signaling channel bound to the given sid, dropping the previous one.
     */
    public void setSid(String sid) {
        this.mSid = sid;
        this.mXmppSignalingChannel = new XmppSignalingChannel(mSid);
    }

    /**
     * Null credentials are stored as empty strings so each IceServer holds non-null user and
     * password.
     */
    public void addIceServer(String url, String user, String password) {
        if (user == null) {
            user = "";
        }

        if (password == null) {
            password = "";
        }

        iceServers.add(new IceServer(url, user, password));
    }

    public void putTransmitParam(String key, String value) {
        transmitParam.put(key, value);
    }

    public void onRtcConnected() {
        if(mListener != null && !isCallEnded()) {
            mListener.onRtcConnected(mSid);
        }
    }

    /**
     * Marks the start of connecting only when a listener exists and the call is live; otherwise
     * mConnectingTime stays unchanged and connecting durations stay -1.
     */
    public void onUpdateIce() {
        if(mListener != null && !isCallEnded()) {
            mConnectingTime = System.currentTimeMillis();
            mListener.onUpdateIce(mSid);
        }
    }

    public void onVipCall(VipCallStatus status) {
        if(mListener != null && !isCallEnded()) {
            mListener.onVipCall(mSid, status);
        }
    }

    public void onVipCallInfo(boolean hasVipCallInfo) {
        if(mListener != null && !isCallEnded()) {
            mListener.onVipCallInfo(mSid, hasVipCallInfo);
        }
    }

    public void onCallBlur(boolean isBlur) {
        if(mListener != null && !isCallEnded()) {
            mListener.onCallBlur(mSid, isBlur);
        }
    }

    public void onFaceDetect(boolean isFaceDetect) {
        if(mListener != null && !isCallEnded()) {
            mListener.onFaceDetect(mSid, isFaceDetect);
        }
    }

    public void onFaceRecognition(boolean isFaceRecognition) {
        if(mListener != null && !isCallEnded()) {
            mListener.onFaceRecognition(mSid, isFaceRecognition);
        }
    }

    public void onFaceIgnore() {
        if(mListener != null && !isCallEnded()) {
            mListener.onFaceIgnore(mSid);
        }
    }

    /**
     * Fires even after the call has ended. Both durations are whole seconds, and -1 means the call
     * never connected or never started connecting.
     */
    public void onCallTerminate(String result, String sdkCode) {
        if(mListener != null) {
            long callTime = -1;

            if(mCallTime != -1) {
                callTime = (System.currentTimeMillis() - mCallTime) / 1000;
            }

            long connectingTime = -1;
            if(mConnectingTime > -1) {
                connectingTime = (System.currentTimeMillis() - mConnectingTime) / 1000;
            }
            mListener.onCallTerminate(mSid, callTime, result, sdkCode, connectingTime);
        }
    }

    /**
     * Like onCallTerminate, this is not suppressed for an ended call, and reports connecting time
     * in seconds or -1.
     */
    public void onCallError(String error, String reason) {
        if(mListener != null) {
            long connectingTime = -1;
            if(mConnectingTime > -1) {
                connectingTime = (System.currentTimeMillis() - mConnectingTime) / 1000;
            }

            mListener.onCallError(mSid, error, reason, connectingTime);
        }
    }

    /**
     * Clearing mListener first means observer callbacks raised while hanging up cannot reach the
     * listener.
     */
    public void destroy() {
        mListener = null;
        if(mRtcService != null) {
            int state = mRtcService.state.ordinal();
            // Hangs up only while the session is past IDLE and before DISCONNECTED, relying on
            // CallManager.CallState declaration order.
            if(state > CallManager.CallState.IDLE.ordinal() && state < CallManager.CallState.DISCONNECTED.ordinal()) {
                mRtcService.hangup();
            }
            mRtcService.listener = null;
            // The CallManager is then cut off from both this observer and its signaling client
            // before the reference is dropped.
            mRtcService.signalingClient = null;
        }

        mRtcService = null;
        if(iceServers != null) {
            iceServers.clear();
            iceServers = null;
        }

        if(mReceMsgQueue != null) {
            mReceMsgQueue.clear();
            mReceMsgQueue = null;
        }
    }

    /**
     * Set from outside through setTargetFullJid; nothing in this class reads it.
     */
    public String getTargetFullJid() {
        return mTargetFullJid;
    }

    public void setTargetFullJid(String targetFullJid) {
        this.mTargetFullJid = targetFullJid;
    }
}
