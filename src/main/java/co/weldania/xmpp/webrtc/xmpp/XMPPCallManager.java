package co.weldania.xmpp.webrtc.xmpp;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import co.weldania.xmpp.XMPPIQManager;
import co.weldania.xmpp.XMPPManager;
import co.weldania.xmpp.listeners.XMPPCallManagerListener;
import co.weldania.xmpp.webrtc.iq.BaseRtcInfo;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.jivesoftware.smack.AbstractConnectionListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPConnectionRegistry;
import org.jivesoftware.smack.iqrequest.AbstractIqRequestHandler;
import org.jivesoftware.smack.iqrequest.IQRequestHandler;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.util.StringUtils;

/**
 * The calls of this client and their signalling over XMPP. Outgoing requests go to the back end's RTC service as
 * BaseRtcInfo IQs (sent by XMPPIQManager, whose replies come back to the handle* methods); the service's own
 * requests (an incoming call, the peer's accept, end, signalling messages, blur and face events) arrive through
 * the IQ handler this manager installs on every connection. Calls are kept by sid; an outgoing call is kept by its
 * request id until the service names its sid.
 */
public class XMPPCallManager {

    public enum CallStatus {
        ANSWERED, CANCEL, MISSED
    }

    public static final String ACTION_CALL_IN = "com.galtavik.rtc_action_callin";

    private static XMPPCallManager instance;

    private final Map<String, Call> calls = new ConcurrentHashMap<>();
    private final Set<String> presented = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
    private Context context;
    private ICallManagerListener listener;
    private String clientIP;

    public static synchronized XMPPCallManager shared() {
        if (instance == null) {
            instance = new XMPPCallManager();
        }
        return instance;
    }

    /** Installs the handler of the service's call requests on every connection made from now on. */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        calls.clear();
        presented.clear();
        listener = new XMPPCallManagerListener();
        XMPPConnectionRegistry.addConnectionCreationListener(connection -> {
            connection.registerIQRequestHandler(new AbstractIqRequestHandler(BaseRtcInfo.ELEMENT,
                    BaseRtcInfo.NAMESPACE, IQ.Type.set, IQRequestHandler.Mode.async) {
                @Override
                public IQ handleIQRequest(IQ iqRequest) {
                    handleRequest((BaseRtcInfo) iqRequest);
                    return IQ.createResultIQ(iqRequest);
                }
            });
            connection.addConnectionListener(new AbstractConnectionListener() {
                @Override
                public void connectionClosed() {
                    endAll("connection_closed", null);
                }

                @Override
                public void connectionClosedOnError(Exception e) {
                    endAll("connection_closed", e.toString());
                }
            });
        });
    }

    public Call getCallById(String id) {
        return id == null ? null : calls.get(id);
    }

    public void setClientIP(String clientIP) {
        this.clientIP = clientIP;
    }

    /** Whether an incoming call must be refused because another call is still going on. */
    public boolean isNeedReject(String sid) {
        return hasOtherLiveCall(sid, false);
    }

    /** Like isNeedReject, counting only other 1:1 calls (a host may leave a match for a 1:1 call). */
    public boolean p2pNeedReject(String sid) {
        return hasOtherLiveCall(sid, true);
    }

    private boolean hasOtherLiveCall(String sid, boolean p2pOnly) {
        Call self = getCallById(sid);
        for (Call call : calls.values()) {
            if (call != self && !call.isCallEnded() && !released(call)
                    && (!p2pOnly || call.getCallType() == Call.CallType.P2P)) {
                return true;
            }
        }
        return false;
    }

    /** A call whose resources are released (Call.destroy) has been ended here already. */
    private static boolean released(Call call) {
        return call.mReceMsgQueue == null;
    }

    private static String peerOf(Call call) {
        return call.getCallRole() == Call.CallRole.CALLEE ? call.getCaller() : call.getCallee();
    }

    private static BaseRtcInfo newInfo(String action, String sid) {
        BaseRtcInfo info = new BaseRtcInfo(action, sid);
        info.setType(IQ.Type.set);
        String service = XMPPManager.shared().getRtcServiceName();
        if (!TextUtils.isEmpty(service)) {
            info.setTo(service);
        }
        return info;
    }

    /**
     * Dials: the call is kept under a new request id, which also serves as its sid until the service's reply
     * names the real one (handleCallResponse).
     */
    public void sendP2pCall(Call call) {
        String requestId = StringUtils.randomString(10);
        call.setSid(requestId);
        calls.put(requestId, call);
        BaseRtcInfo info = newInfo("SessionRequest", requestId);
        info.setStanzaId(requestId);
        info.putParam("caller", call.getCaller());
        info.putParam("callee", call.getCallee());
        info.putParam("type", call.getCallType().name().toLowerCase());
        info.putParam("streams", call.getStreams().name().toLowerCase());
        info.putParam("source", call.getCallSource());
        info.putParam("source_type", call.getSourceType());
        info.putParam("mid", call.getMatchId());
        info.putParam("target", call.getTargetFullJid());
        info.putParam("client_ip", clientIP);
        for (Map.Entry<String, String> param : call.getTransmitParam().entrySet()) {
            info.putParam(param.getKey(), param.getValue());
        }
        if (call.getCallType() == Call.CallType.P2P) {
            presented.add(requestId);
        }
        XMPPIQManager.share().sendCallIqEx(info);
    }

    /** The service took the call and named its sid (already set on the call): keep the call under it. */
    public void handleCallResponse(String sid) {
        for (Map.Entry<String, Call> entry : calls.entrySet()) {
            Call call = entry.getValue();
            if (TextUtils.equals(sid, call.getSid()) && !TextUtils.equals(sid, entry.getKey())) {
                calls.put(sid, call);
                if (presented.remove(entry.getKey())) {
                    presented.add(sid);
                }
            }
        }
    }

    /** The incoming call was confirmed by the service: let the app ring (CallInReceiver). */
    public void handleCallIn(String sid) {
        Call call = getCallById(sid);
        if (call == null || call.isCallEnded() || context == null) {
            return;
        }
        if (call.getCallType() == Call.CallType.P2P) {
            presented.add(sid);
        }
        Intent intent = new Intent(ACTION_CALL_IN);
        intent.setPackage(context.getPackageName());
        intent.putExtra("call_sid", sid);
        context.sendBroadcast(intent);
    }

    /** Both sides are in: the caller offers, the callee answers, and the screen sets up the RTC session. */
    public void handleIceServer(String sid) {
        Call call = getCallById(sid);
        if (call == null || call.isCallEnded()) {
            return;
        }
        call.setIceRole(call.getCallRole() == Call.CallRole.CALLER ? "offer" : "answer");
        call.onUpdateIce();
    }

    public void sendCallAccept(String sid) {
        Call call = getCallById(sid);
        if (call == null || call.isCallEnded()) {
            return;
        }
        XMPPIQManager.share().sendCallIqEx(newInfo("CallAccept", sid));
    }

    public void sendCallReject(String sid, String reason) {
        if (TextUtils.isEmpty(sid)) {
            return;
        }
        BaseRtcInfo info = newInfo("CallReject", sid);
        info.putParam("reason", reason);
        XMPPIQManager.share().sendCallIqEx(info);
        handleCallEnd(sid, "self_reject", reason);
    }

    public void sendCallCancel(String sid) {
        if (TextUtils.isEmpty(sid)) {
            return;
        }
        XMPPIQManager.share().sendCallIqEx(newInfo("CallCancel", sid));
        handleCallEnd(sid, "self_cancel", null);
    }

    /** Cancels a matched call that was never dialled, straight to the peer's full jid. */
    public void sendMatchCallCancel(Call call, String fullJid) {
        if (call == null) {
            return;
        }
        BaseRtcInfo info = newInfo("CallCancel", call.getMatchId());
        if (!TextUtils.isEmpty(fullJid)) {
            info.setTo(fullJid);
        }
        info.putParam("caller", call.getCaller());
        info.putParam("callee", call.getCallee());
        info.putParam("mid", call.getMatchId());
        info.putParam("role", call.getCallRole() == null ? null : call.getCallRole().name().toLowerCase());
        XMPPIQManager.share().sendRtcIq(info);
    }

    public void sendRtcConnect(String sid) {
        if (!TextUtils.isEmpty(sid)) {
            XMPPIQManager.share().sendRtcIq(newInfo("RtcConnect", sid));
        }
    }

    public void sendRtcTerminate(String sid) {
        if (TextUtils.isEmpty(sid)) {
            return;
        }
        XMPPIQManager.share().sendRtcIq(newInfo("RtcTerminate", sid));
        handleCallEnd(sid, "self_hangup", null);
    }

    public void sendRtcFail(String sid) {
        if (TextUtils.isEmpty(sid)) {
            return;
        }
        XMPPIQManager.share().sendRtcIq(newInfo("RtcFail", sid));
        handleCallEnd(sid, "rtc_fail", null);
    }

    public void sendBlur(String sid, boolean isBlur) {
        if (!TextUtils.isEmpty(sid)) {
            XMPPIQManager.share().sendRtcIq(newInfo(isBlur ? "Blur" : "BlurCancel", sid));
        }
    }

    /** Whether a face shows in the local video ("true"/"false"), as a Recognition message. */
    public void sendFaceDetect(Call call, boolean isFaceDetect) {
        sendRecognition(call, String.valueOf(isFaceDetect));
    }

    /** The user chose to go on without the face check. */
    public void sendFaceIgnore(Call call) {
        sendRecognition(call, "ignore");
    }

    private void sendRecognition(Call call, String value) {
        if (call == null || call.isCallEnded()) {
            return;
        }
        BaseRtcInfo info = newInfo("Recognition", call.getSid());
        info.setmRtcMsg(value);
        XMPPIQManager.share().sendRtcIq(info);
    }

    /** Reports the id of the recorded video that played for a matched call. */
    public void sendRMidCheck(Call call, String remoteMid) {
        if (call == null || call.isCallEnded()) {
            return;
        }
        BaseRtcInfo info = newInfo("RMidCheck", call.getSid());
        info.putParam("mid", call.getMatchId());
        info.putParam("rmid", remoteMid);
        XMPPIQManager.share().sendRtcIq(info);
    }

    /** Sends one signalling message of a live call, numbered in order from 0. */
    public void sendRtcMsgWithNo(RtcTrsMsg msg) {
        Call call = getCallById(msg.sid);
        if (call == null || call.isCallEnded()) {
            return;
        }
        BaseRtcInfo info = newInfo("RtcMsg", msg.sid);
        synchronized (call) {
            msg.no = ++call.mSendNo;
        }
        info.setmRtcMsgNo(msg.no);
        info.setmRtcMsg(msg.msg);
        XMPPIQManager.share().sendRtcIq(info);
    }

    /**
     * Hands the peer's signalling messages to the call's channel in their sending order. Messages are held until
     * the local RTC side is connected, which the call marks with a "CalleeSync" message (counted in mCheckCount);
     * one that arrives early is queued, one already delivered is dropped.
     */
    public void handleRtcMsgWithNo(RtcTrsMsg msg) {
        Call call = getCallById(msg.sid);
        if (call == null || call.isCallEnded()) {
            return;
        }
        synchronized (call) {
            if (released(call)) {
                return;
            }
            if ("CalleeSync".equals(msg.msg)) {
                call.mCheckCount++;
            } else {
                int index = 0;
                while (index < call.mReceMsgQueue.size() && call.mReceMsgQueue.get(index).no < msg.no) {
                    index++;
                }
                call.mReceMsgQueue.add(index, msg);
            }
            if (call.mCheckCount == 0) {
                return;
            }
            while (!call.mReceMsgQueue.isEmpty() && call.mReceMsgQueue.peek().no <= call.mReceNo) {
                RtcTrsMsg next = call.mReceMsgQueue.poll();
                if (next.no == call.mReceNo) {
                    call.mReceNo++;
                    call.getXmppChannel().onMsgReceive(peerOf(call), next.msg, next.no, next.peer);
                }
            }
        }
    }

    /**
     * Ends a call once: its state becomes OVER when it had been established (the screen hears onCallTerminate)
     * and CANCEL otherwise (onCallError), the listener records it, and its resources are released.
     */
    public void handleCallEnd(String sid, String reason, String detail) {
        Call call = getCallById(sid);
        if (call == null) {
            return;
        }
        synchronized (call) {
            if (released(call)) {
                return;
            }
            boolean answered = call.getCallTime() > 0;
            long duration = call.getCallTime() / 1000;
            call.setCallState(answered ? Call.CallState.OVER : Call.CallState.CANCEL, reason);
            if (answered) {
                call.onCallTerminate(reason, detail);
            } else {
                call.onCallError(reason, detail);
            }
            CallStatus status = answered ? CallStatus.ANSWERED
                    : call.getCallRole() == Call.CallRole.CALLER ? CallStatus.CANCEL : CallStatus.MISSED;
            boolean shown = presented.remove(call.getSid());
            call.destroy();
            if (listener != null) {
                try {
                    listener.onCallEnded(status, call.getCaller(), call.getCallee(), duration, reason, shown);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void endAll(String reason, String detail) {
        for (Call call : calls.values()) {
            handleCallEnd(call.getSid(), reason, detail);
        }
    }

    /** A request of the RTC service (or, for a match cancel, of the peer). */
    void handleRequest(BaseRtcInfo info) {
        String action = info.getAction();
        String sid = info.getSid();
        if (action == null) {
            return;
        }
        if (action.equals("CallIn")) {
            handleIncoming(info);
            return;
        }
        Call call = getCallById(sid);
        if (call == null) {
            return;
        }
        switch (action) {
            case "CallAccept":
                for (Call.IceServer server : info.getIceServers()) {
                    call.addIceServer(server.url, server.user, server.password);
                }
                handleIceServer(sid);
                break;
            case "RtcMsg":
                RtcTrsMsg msg = new RtcTrsMsg(info.getmRtcMsg(), sid, info.getFrom() == null ? null : info.getFrom().toString());
                msg.no = info.getmRtcMsgNo();
                handleRtcMsgWithNo(msg);
                break;
            case "CallReject":
                handleCallEnd(sid, "rejected", info.getParam("reason"));
                break;
            case "CallCancel":
                handleCallEnd(sid, "canceled", info.getParam("reason"));
                break;
            case "RtcTerminate":
                handleCallEnd(sid, "by_terminate", info.getParam("reason"));
                break;
            case "RtcFail":
            case "CallTimeout":
            case "CallEnd":
                handleCallEnd(sid, action, info.getParam("reason"));
                break;
            case "Blur":
            case "BlurCancel":
                call.onCallBlur(action.equals("Blur"));
                break;
            case "Recognition":
                if ("ignore".equals(info.getmRtcMsg())) {
                    call.onFaceIgnore();
                } else {
                    call.onFaceDetect(Boolean.parseBoolean(info.getmRtcMsg()));
                }
                break;
            case "VipCall":
                try {
                    call.onVipCall(Call.VipCallStatus.valueOf(info.getmRtcMsg()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
        }
    }

    /** An incoming call: kept under its sid and checked with the service (CallCheck), which then rings. */
    private void handleIncoming(BaseRtcInfo info) {
        String sid = info.getSid();
        if (TextUtils.isEmpty(sid) || calls.containsKey(sid)) {
            return;
        }
        Map<String, String> params = info.getParams();
        Call.CallType type = "match".equals(params.get("type")) ? Call.CallType.MATCH : Call.CallType.P2P;
        Call call = new Call(params.get("caller"), params.get("callee"), type, Call.CallStreams.VIDEO,
                params.get("source"), params.get("source_type"));
        call.setSid(sid);
        call.setCallRole(Call.CallRole.CALLEE);
        String phoneType = params.containsKey("g_phone_type") ? params.get("g_phone_type") : params.get("source_type");
        call.setGPhoneType(TextUtils.isEmpty(phoneType) ? "normal" : phoneType);
        call.setMatchId(params.get("mid"));
        call.setTargetFullJid(info.getFrom() == null ? null : info.getFrom().toString());
        for (Map.Entry<String, String> param : params.entrySet()) {
            call.putTransmitParam(param.getKey(), param.getValue());
        }
        for (Call.IceServer server : info.getIceServers()) {
            call.addIceServer(server.url, server.user, server.password);
        }
        calls.put(sid, call);
        XMPPIQManager.share().sendCallIqEx(newInfo("CallCheck", sid));
    }
}
