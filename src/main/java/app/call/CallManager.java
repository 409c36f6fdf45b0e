/*
 * Drives one call over a PeerConnectionClient session. It sends invitation, acceptance and close
 * messages over the session's signaling socket, reacts to session events through peerListener, and
 * reports progress to a CallEvents listener. State lives in public fields that the callback
 * classes in this package share, notably chatStage under lock, publishTime and publishing. The
 * constructor leaves state and videoConfig null until reset() is called.
 */
package app.call;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.EglBase;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.RendererCommon;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.voiceengine.WebRtcAudioUtils;

import app.chat.call.DisconnectCallback;
import app.chat.call.PeerConnectionClient;
import app.webrtc.Callback;
import app.webrtc.RuntimeInfo;
import app.webrtc.SignalingClient;

public class CallManager implements RendererCommon.RendererEvents {

    public SignalingClient signalingClient;
    public PeerConnectionClient session;

    public Context context;

    public EglBase eglBase;
    /**
     * The proxy object itself never changes; only its target is swapped, and every access to
     * target here is synchronized on the proxy.
     */
    public final PeerConnectionClient.RendererProxy remoteRenderer = new PeerConnectionClient.RendererProxy();
    public SurfaceViewRenderer remoteView;
    /**
     * Set from SystemClock.elapsedRealtime when publishing succeeds, and stays 0 until then. The
     * stats callbacks subtract it from the current time.
     */
    public long publishTime;
    public Thread hangupThread;
    /**
     * Static, so the last remote id written by invite or onDenied is shared across every
     * CallManager instance.
     */
    public static String remoteInfo;
    public FirstFrameListener firstFrameListener;


    public CallState state;
    public boolean publishing;


    public PeerConnectionClient.ConnectionParams videoConfig;

    public CallManager(Context context, EglBase eglBase) {
        this.context = context;
        // These WebRtcAudioUtils setters are static, so the audio processing switches apply
        // process-wide and not only to this manager.
        enableAudioProcessing();
        this.publishing = false;

        this.eglBase = eglBase;

        this.lock = new Object();
        this.chatStage = 0;
    }

    public static void enableAudioProcessing() {
        WebRtcAudioUtils.setWebRtcBasedAcousticEchoCanceler(true);
        WebRtcAudioUtils.setWebRtcBasedAutomaticGainControl(true);
        WebRtcAudioUtils.setWebRtcBasedNoiseSuppressor(true);
    }

    public CallManager.CallEvents listener;
    /**
     * Guards chatStage, which counts two events: the remote stream arriving and the publish
     * succeeding. It runs 0, 1, 2 and is pushed to 3 at the moment the call becomes established.
     */
    public Object lock;
    public int chatStage;


    /**
     * Returns false only when no session exists. Otherwise it records the target id, marks the
     * session OFFERED and sends a chat-invitation carrying the runtime info, returning true even
     * if building the JSON threw.
     */
    public boolean invite(String toid) {
        PeerConnectionClient client = this.session;
        if(client == null) return false;
        CallManager.remoteInfo = toid;
        client.remoteId = toid;
        client.setState(PeerConnectionClient.ChatState.OFFERED);
        try {
            JSONObject object = new JSONObject();
            object.put("type", "chat-invitation");
            object.put("ua", new JSONObject(RuntimeInfo.runtimeInfo));
            client.webSocket.sendMessage(object.toString(), client.remoteId, this.sendCallback);
        } catch (JSONException e) {
        }
        return true;
    }

    public void reset() {
        this.state = CallState.IDLE;
        this.publishing = false;
        // Replaces videoConfig with a fixed default set of connection parameters naming H264 and
        // opus, discarding whatever the previous config held.
        this.videoConfig = new PeerConnectionClient.ConnectionParams(480, 640, 30, 1048576, "H264",
                true, false, 0, "opus", false, false,
                false, false, false, false, false, false,
                new PeerConnectionClient.ConnectionOptions(true,-1,-1,"",false,-1));
    }


    public Callback<Void> sendCallback =  new Callback<Void>() {
        @Override
        public void onSuccess(Void aDouble) {
        }

        @Override
        public void onFailure(Exception e) {
            e.printStackTrace();
        }
    };



    /**
     * Synchronized so two concurrent calls cannot each start a thread. Because hangupThread is
     * never cleared, only the first call does any work.
     */
    public synchronized void hangup() {
        if(hangupThread == null) {
            hangupThread = new Thread() {
                public void run() {
                    PeerConnectionClient client = session;
                    if(client != null) {
                        MediaStream localStream = client.localStream;
                        if (localStream != null) {
                            PeerConnection peerConnection = client.peerConnection;
                            if (peerConnection != null) {
                                peerConnection.removeStream(localStream);
                            }
                        }
                    }
                    if(remoteRenderer != null) {
                        // Clearing the target under the proxy's lock stops frames from being
                        // delivered to remoteView before it is released below.
                        synchronized (remoteRenderer) {
                            remoteRenderer.target = null;
                        }
                    }
                    if (remoteView != null) {
                        remoteView.release();
                        remoteView = null;
                    }
                    // Captured in a local so the close callbacks act on this session even if the
                    // field changes while the disconnect is in progress.
                    final PeerConnectionClient closing = session;
                    if(closing != null) {
                        // the session is closed once the signaling disconnect finishes, successfully or not
                        AbstractCallback<Void> closeCallback = new AbstractCallback<Void>() {
                            @Override
                            public void onSuccess(Void result) {
                                closing.close();
                            }

                            @Override
                            public void onFailure(Exception e) {
                                closing.close();
                            }
                        };
                        // The chat-closed message goes out before disconnect, so the peer is told
                        // while the socket is still open.
                        synchronized (closing) {
                            if (closing.webSocket != null) {
                                try {
                                    JSONObject object = new JSONObject();
                                    object.put("type", "chat-closed");
                                    closing.webSocket.sendMessage(object.toString(), closing.remoteId, null);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            SignalingClient signaling = closing.webSocket;
                            if (signaling != null) {
                                signaling.disconnect(new DisconnectCallback(closing, closeCallback));
                            }
                        }
                    }
                }
            };
            hangupThread.start();
        }
    }



    public void setState(CallState newState) {
        String message = "set rtc state is " + newState;
        this.state = newState;
    }

    public PeerConnectionClient.ClientListener peerListener = new PeerConnectionClient.ClientListener() {

        // Treats this event as the server going away. It marks DISCONNECTED, unregisters and drops
        // this listener, and drops the session, so a later hangup finds no session to close.
        @Override
        public void onReady() {
            setState(CallState.DISCONNECTED);
            if(listener != null) listener.onServerDisconnected("peerObserver disconnect");

            if(session != null) {
                session.listeners.remove(CallManager.this.peerListener);
                session = null;
                CallManager.this.peerListener = null;
            }
        }

        @Override
        public void onInvitation(String user) {
            if (listener != null) {
                listener.onAccepted();
            }
        }

        // Forwards onInvited and records the sender. Only a session still PENDING is moved to
        // MATCHED and answered with chat-accepted, so a repeated event sends nothing more.
        @Override
        public void onDenied(String user) {
            if (listener != null) {
                listener.onInvited();
            }
            CallManager.remoteInfo = user;
            PeerConnectionClient client = session;
            if (client.state == PeerConnectionClient.ChatState.PENDING) {
                client.setState(PeerConnectionClient.ChatState.MATCHED);
                if (client.webSocket != null) {
                    try {
                        JSONObject object = new JSONObject();
                        object.put("type", "chat-accepted");
                        object.put("ua", new JSONObject(RuntimeInfo.runtimeInfo));
                        client.webSocket.sendMessage(object.toString(), client.remoteId, sendCallback);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onSignal(String sender, String message) {
            if(listener!=  null) listener.onMessageReceived(message);
        }

        // The publishing flag makes onCallToPublish fire once; only reset() clears it again.
        @Override
        public void onClosed(String user) {

            if(!publishing){
                publishing = true;
                if(listener != null) listener.onCallToPublish();
            }
        }

        // Attaches the renderer first, then counts this event toward establishment. For example,
        // if publish has already succeeded, chatStage is 1 and becomes 2, then 3; the state goes
        // to CHATING and onCallEstablished fires.
        @Override
        public void onRemoteStream(MediaStream stream) {
            syncRenderer();
            if(listener != null) listener.onStreamAdded();
            Log.w("lbe-call", "onStreamAdded" + " chating flag = " + chatStage);
            synchronized (lock) {
                chatStage++;
                if(chatStage == 2) {
                    chatStage++;
                    setState(CallState.CHATING);
                    if (listener != null) {
                        listener.onCallEstablished();
                    }
                }
            }
        }

        // An onAccepted event from the session ends the call through the same hangup path.
        @Override
        public void onAccepted(String sender) {
            CallManager.this.hangup();
        }
    };

    /**
     * Does nothing while remoteView is null, so remoteView has to be set before this runs for the
     * video to reach it.
     */
    public void syncRenderer() {
        if(this.remoteView != null) {
            synchronized (this.remoteRenderer) {
                this.remoteRenderer.target = this.remoteView;
            }
        }
    }

    @Override
    public void onFirstFrameRendered() {
        if(this.firstFrameListener != null)
            this.firstFrameListener.onFirstFrameRendered();
    }

    /**
     * Resolution changes are ignored; only the first rendered frame is forwarded.
     */
    @Override
    public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {

    }


    /**
     * Adds nothing to Callback; hangup uses it to build its close callbacks.
     */
    public abstract static class AbstractCallback<T> implements Callback<T> {
    }

    public enum CallState {
        IDLE,
        CONNECTED,
        CHATING,
        DISCONNECTED,
    }

    public interface CallEvents {
        void onServerConnected();
        void onServerDisconnected(String reason);
        void onCallEstablished();
        void onStreamAdded();
        void onCallToPublish();
        void onAccepted();
        void onInvited();
        void onMessageReceived(String message);
        void onPublishResult(boolean success, String error);
    }

    public interface StatsListener<T> {
        void onStats(T status, long presence);
        void onFailure(Exception e);
    }

    public interface FirstFrameListener {
        void onFirstFrameRendered();
    }
}
