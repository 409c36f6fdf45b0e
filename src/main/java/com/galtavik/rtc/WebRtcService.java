/*
 * Coordinates one call on top of a peer connection client and a signaling client. The peerObserver
 * turns peer events (invitation, acceptance, stream arrival, publish request, hang-up, messages)
 * into CallEventListener calls, while sendInvitation starts an outgoing call. State goes to IDLE
 * in resetCall, CONNECTED via ConnectCallback, CHATING once publish and remote stream have both
 * happened, and DISCONNECTED when the peer drops. The callback classes in this package read and
 * write publishTime, chatingFlag, stateLock and eventListener directly. hangUp tears everything
 * down on a background thread and ends by having the peer client leave the chat.
 */
package com.galtavik.rtc;

import android.content.Context;
import android.util.Log;

import com.galtavik.sdk.Callback;
import com.galtavik.sdk.ConnectionListener;
import com.galtavik.sdk.UserAgentInfo;
import com.galtavik.sdk.client.MediaSession;
import com.galtavik.sdk.client.SignalingClient;
import com.galtavik.apprtc.IceServerRegistry;
import com.galtavik.apprtc.PeerConnectionClient;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.EglBase;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.RendererCommon;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.voiceengine.WebRtcAudioManager;
import org.webrtc.voiceengine.WebRtcAudioUtils;

public final class WebRtcService implements RendererCommon.RendererEvents {

    public enum RtcState {
        IDLE, CONNECTED, CHATING, DISCONNECTED
    }

    /**
     * Cleared by onDisconnected; hangUp then has no client to tear down, and sendInvitation
     * returns false.
     */
    public PeerConnectionClient peerClient;
    public PeerConnectionClient.ChatEventListener peerObserver;
    /**
     * attachRenderer points it at remoteRenderer, and hangUp points it at null before that
     * renderer is released.
     */
    public final PeerConnectionClient.ProxyRenderer rendererBinder = new PeerConnectionClient.ProxyRenderer();
    public EglBase eglBase;
    public Context context;
    public SignalingClient signalingClient;

    public PeerConnectionClient.PeerConnectionParameters peerParams;
    /**
     * Package-private so the callback classes can notify it; every call site checks it for null
     * first.
     */
    CallEventListener eventListener;
    public FirstFrameListener firstFrameListener;
    private RtcState state;
    /**
     * Makes onCallToPublish fire once per call; after construction only resetCall clears it.
     */
    private boolean publishRequested;

    public MediaSession mediaSession;

    /**
     * Holds 0 until the first successful publish; resetCall does not clear it.
     */
    long publishTime;

    /**
     * Never reset, so for one instance hangUp starts its teardown thread at most once.
     */
    private Thread hangUpThread;

    public ConnectionListener connectionListener;

    /**
     * stateLock guards chatingFlag, which counts completed publish and remote-stream events: 2
     * means both happened, and 3 means CHATING was entered.
     */
    Object stateLock;
    int chatingFlag;

    public WebRtcService(Context context, SignalingClient signaling, EglBase eglBase) {

        this.peerObserver = new PeerConnectionClient.ChatEventListener() {
            @Override
            public void onDisconnected() {
                // After notifying, the observer unregisters itself and drops both references, so a
                // later hangUp finds no peerClient.
                setState(RtcState.DISCONNECTED);
                if (eventListener != null) {
                    eventListener.onServerDisconnected("peerObserver disconnect");
                }
                if (peerClient != null) {
                    peerClient.chatListeners.remove(peerObserver);
                    peerClient = null;
                    peerObserver = null;
                }
            }

            @Override
            public void onInvited(String from) {
                if (eventListener != null) {
                    eventListener.onInvited();
                }

                // Stored before the state check, so the id is recorded even when the invitation is
                // not accepted.
                remoteUserId = from;
                PeerConnectionClient client = peerClient;
                // Accept the invitation only while the connection is still waiting for a match
                if (client.connectionState == PeerConnectionClient.PeerConnectionState.PENDING) {
                    // Moving to MATCHED before replying means a repeated invitation no longer
                    // passes the PENDING check and is not answered twice.
                    client.setState(PeerConnectionClient.PeerConnectionState.MATCHED);
                    if (client.signalingClient != null) {
                        try {
                            JSONObject message = new JSONObject();
                            message.put("type", "chat-accepted");
                            message.put("ua", new JSONObject(UserAgentInfo.properties));
                            client.signalingClient.sendMessage(message.toString(), client.remoteId, sendCallback);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onAddStream(MediaStream mediaStream) {
                // Does nothing while remoteRenderer is null, so the renderer must be set before
                // the stream arrives for remote video to show.
                attachRenderer();
                if (eventListener != null) {
                    eventListener.onStreamAdded();
                }


                Log.w("lbe-call", "onStreamAdded chating flag = " + chatingFlag);

                // Same counting as PublishCallback.onSuccess under the same lock, so whichever
                // event comes second moves the call to CHATING.
                synchronized (stateLock) {
                    chatingFlag++;
                    if (chatingFlag == 2) {
                        chatingFlag++;
                        setState(RtcState.CHATING);
                        if (eventListener != null) {
                            eventListener.onCallEstablished();
                        }
                    }
                }

            }

            @Override
            public void onAccepted(String from) {
                if (eventListener != null) {
                    eventListener.onAccepted();
                }
            }

            @Override
            public void onHangUp(String from) {
                // A remote hang-up runs the same teardown as a local one.
                hangUp();
            }

            @Override
            public void onPublishRequested(String from) {
                // Later publish requests from the peer are ignored until resetCall clears the
                // flag.
                if (!publishRequested) {
                    publishRequested = true;
                    if (eventListener != null) {
                        eventListener.onCallToPublish();
                    }
                }
            }

            @Override
            public void onMessage(String from, String message) {
                if (eventListener != null) {
                    eventListener.onMessageReceived(message);
                }
            }
        };

        this.context = context;

        // A static call that sets WebRtcAudioUtils flags shared by all instances, so each
        // construction applies them again.
        configureAudio();

        this.signalingClient = signaling;

        this.publishRequested = false;

        this.eglBase = eglBase;

        // Both the publish and stream callbacks synchronize on this, so it must exist before
        // either can run.
        this.stateLock = new Object();
        this.chatingFlag = 0;
    }

    /**
     * Shared completion callback for outgoing signaling messages: success is ignored and failures
     * are only printed.
     */
    private Callback<Void> sendCallback = new Callback() {
        @Override
        public void onSuccess(Object v) {

        }

        @Override
        public void onError(Exception e) {
            e.printStackTrace();
        }
    };

    @Override
    public void onFirstFrameRendered() {
        if (firstFrameListener != null) {
            firstFrameListener.onFrameRendered();
        }
    }

    @Override
    public void onFrameResolutionChanged(int i, int i1, int i2) {

    }

    public void attachRenderer() {
        if (remoteRenderer != null) {
            rendererBinder.setTarget(remoteRenderer);
        }
    }

    public RtcState getState() {
        return state;
    }

    /**
     * A plain assignment; listeners learn of state changes only from the CallEventListener calls
     * made next to it.
     */
    public void setState(RtcState rtcState) {
        this.state = rtcState;
    }

    public static void configureAudio() {
        WebRtcAudioUtils.setWebRtcBasedAcousticEchoCanceler(true);
        WebRtcAudioUtils.setWebRtcBasedAutomaticGainControl(true);
        WebRtcAudioUtils.setWebRtcBasedNoiseSuppressor(true);
    }

    public static void setOpenSlesBlacklisted(boolean flag) {
        WebRtcAudioManager.setBlacklistDeviceForOpenSLESUsage(flag);
    }

    public void setEventListener(CallEventListener listener) {
        this.eventListener = listener;
    }

    /**
     * Returns to IDLE and rebuilds the connection parameters for the next call. chatingFlag is
     * reset here.
     */
    public void resetCall() {
        state = RtcState.IDLE;
        publishRequested = false;
        synchronized (stateLock) {
            chatingFlag = 0;
        }
        // A new parameter object is built on each reset from fixed literals, naming H264 as the
        // video codec and opus as the audio codec.
        peerParams = new PeerConnectionClient.PeerConnectionParameters(480, 640, 30, 1048576, "H264",
                true, false, 0, "opus", false, false, false,
                false, false, false, false, false, new PeerConnectionClient.DataChannelConfig(true,
                -1, -1, "", false, -1));
    }

    /**
     * Static, so every instance shares it; onInvited and sendInvitation both overwrite it with the
     * remote peer's id.
     */
    public static String remoteUserId;

    public static void addIceServer(PeerConnection.IceServer server) {
        // Adds to a shared registry; nothing in this class removes servers from it.
        IceServerRegistry.getInstance().iceServers.add(server);
    }

    /**
     * delta is now minus publishTime in milliseconds; before any publish, publishTime is 0, so a
     * call 5000 ms after boot gets a delta of 5000.
     */
    public interface StatsCallback<T> {
        void onResult(T status, long delta);

        void onError(Exception e);
    }

    /**
     * The private constructor means only classes nested in WebRtcService can subclass it, as
     * hangUp does to react to leaveChat.
     */
    abstract static class NoOpCallback<T> implements Callback<T> {
        private NoOpCallback() {
        }

        @Override
        public void onError(Exception e) {

        }

        @Override
        public void onSuccess(T v) {

        }
    }

    public interface FirstFrameListener {
        void onFrameRendered();
    }


    public void setConnectionListener(ConnectionListener l) {
        this.connectionListener = l;
    }

    /**
     * Synchronized so that two concurrent calls cannot both start a thread; it returns at once,
     * and the teardown happens asynchronously.
     */
    public synchronized void hangUp() {
        if (hangUpThread == null) {

            hangUpThread = new Thread() {

                @Override
                public void run() {
                    if (peerClient != null) {
                        PeerConnectionClient client = peerClient;
                        // The local stream is detached from the peer connection before the
                        // renderer and media session are released.
                        if (client.localStream != null && client.peerConnection != null) {
                            client.peerConnection.removeStream(client.localStream);
                        }
                    }

                    if (rendererBinder != null) {
                        rendererBinder.setTarget(null);
                    }

                    // The session is stopped, detached and released in that order, and the field
                    // is cleared even when it was already null.
                    if (mediaSession != null) {
                        mediaSession.stop();
                        mediaSession.detach();

                        mediaSession.release();
                    }
                    mediaSession = null;

                    if (remoteRenderer != null) {
                        remoteRenderer.release();
                        remoteRenderer = null;
                    }

                    final PeerConnectionClient leaving = peerClient;
                    if (leaving != null) {
                        // The client is hung up whether leaving succeeds or fails, so a failed
                        // leave still closes it.
                        leaving.leaveChat(new NoOpCallback() {
                            @Override
                            public void onSuccess(Object v) {
                                super.onSuccess(v);

                                // Uses the client captured when the callback was created, so a
                                // later clearing of the field by onDisconnected does not matter.
                                leaving.hangUp();
                            }

                            @Override
                            public void onError(Exception e) {
                                super.onError(e);

                                leaving.hangUp();
                            }
                        });
                    }
                }
            };
            hangUpThread.start();
        }
    }

    /**
     * Returns false only when no peer client exists; otherwise it returns true even if building
     * the message failed, because that exception is swallowed.
     */
    public boolean sendInvitation(String to) {

        if (peerClient == null) {
            return false;
        } else {
            remoteUserId = to;
            PeerConnectionClient client = peerClient;
            client.remoteId = to;
            // The client moves to OFFERED before the message is sent, and a failed send does not
            // change that.
            client.setState(PeerConnectionClient.PeerConnectionState.OFFERED);
            try {
                JSONObject message = new JSONObject();
                message.put("type", "chat-invitation");
                message.put("ua", new JSONObject(UserAgentInfo.properties));
                client.signalingClient.sendMessage(message.toString(), client.remoteId, sendCallback);
            } catch (JSONException e) {
            }
            return true;
        }
    }

    /**
     * Set from outside the class; hangUp releases it and sets it to null.
     */
    public SurfaceViewRenderer remoteRenderer;

    /**
     * onCallEstablished comes from whichever of PublishCallback and onAddStream completes the
     * pair, while the other methods come from the matching peer, signaling or connect callbacks.
     */
    public interface CallEventListener {
        void onServerConnected();

        void onServerDisconnected(String reason);

        void onInvited();

        void onAccepted();

        void onCallToPublish();

        void onPublishResult(final boolean success, String msg);

        void onStreamAdded();

        void onCallEstablished();

        void onMessageReceived(String msg);
    }
}
