/*
 * Runs one WebRTC call between this device and one remote peer, driven by JSON messages that
 * arrive through a signaling connection. onSignalingMessage moves a PeerConnectionState machine,
 * applies remote offers and answers, and queues or applies remote ICE candidates. The nested
 * observers react to PeerConnection and SDP callbacks by sending local candidates and descriptions
 * back through the same signaling object. Most peer-connection work is posted to one single-thread
 * executor, so it runs in submission order, and listeners are notified from that thread. The
 * state, the signaling state, the negotiation flags and the pending-candidate queue are shared by
 * the message handler and the callbacks. factory, parameters and pcConstraints must be in place
 * and createPeerConnectionInternal must run before offers or answers have any effect, because
 * those tasks return early while peerConnection is null.
 */
package com.galtavik.apprtc;

import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.AudioTrack;
import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.Logging;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpReceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.StatsObserver;
import org.webrtc.StatsReport;
import org.webrtc.VideoFrame;
import org.webrtc.VideoRenderer;
import org.webrtc.VideoSink;
import org.webrtc.VideoTrack;

import com.galtavik.signaling.Callback;
import com.galtavik.signaling.ConnectionListener;
import com.galtavik.signaling.stats.StatsOptions;
import com.galtavik.signaling.stats.StatsReport2;

/**
 * Peer connection client implementation.
 */
public final class PeerConnectionClient implements ConnectionListener.MessageListener {
    /**
     * Static, so it is shared by every instance; it is set when "chat-accepted" arrives and is
     * passed to the task that handles data-channel messages.
     */
    public static String currentPeerId;
    /**
     * One worker thread, so queued tasks never overlap and run in the order they were submitted,
     * including tasks that queue further tasks.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Not assigned in the constructor; createPeerConnectionInternal dereferences it, so it must be
     * set before that call.
     */
    PeerConnectionFactory factory;
    /**
     * Passed unchanged to both createOffer and createAnswer.
     */
    MediaConstraints sdpConstraints;
    PeerConnectionObserver pcObserver = null;
    SdpObserverImpl sdpObserver = null;
    /**
     * Set by createOffer and createAnswer; until then onRenegotiationNeeded ignores every event.
     */
    boolean started = false;
    /**
     * Starts as READY; change it through setState so that entering CONNECTED notifies listeners.
     */
    public PeerConnectionState state = PeerConnectionState.READY;
    /**
     * Remote peer that every outgoing signaling message in this class is addressed to; assigned
     * when "chat-accepted" arrives.
     */
    public String peerId;

    /**
     * Joins the items with the delimiter, adding one more delimiter at the end when asked. For
     * example, ["a","b"] with "," and true gives "a,b,". An empty iterable gives "" even when
     * delimiterAtEnd is true.
     */
    private static String joinStrings(Iterable<? extends CharSequence> s, String delimiter, boolean delimiterAtEnd) {
        Iterator<? extends CharSequence> iter = s.iterator();
        if (!iter.hasNext()) {
            return "";
        }
        StringBuilder buffer = new StringBuilder(iter.next());
        while (iter.hasNext()) {
            buffer.append(delimiter).append(iter.next());
        }
        if (delimiterAtEnd) {
            buffer.append(delimiter);
        }
        return buffer.toString();
    }

    /**
     * Moves the payload types of the named codec to the front of the first m= line for audio or
     * video, keeping the other types in their order. For example, "m=video 9 UDP/TLS/RTP/SAVPF 96
     * 97 98" with "a=rtpmap:98 H264/90000" becomes "m=video 9 UDP/TLS/RTP/SAVPF 98 96 97". The SDP
     * is returned unchanged when there is no such m= line, no matching rtpmap, or three or fewer
     * tokens on the m= line.
     */
    private static String preferCodec(String sdpDescription
            , String codec, boolean isAudio) {
        // The SDP is expected to use CRLF line ends; the pattern below still accepts a stray
        // trailing \r.
        String[] lines = sdpDescription.split("\r\n");
        int mLineIndex = -1;
        String mediaDescription = "m=video ";
        if (isAudio) {
            mediaDescription = "m=audio ";
        }
        // Only the first m= line of the requested kind is rewritten.
        for (int i = 0; i < lines.length; i++) {
            if (lines[i].startsWith(mediaDescription)) {
                mLineIndex = i;
                break;
            }
        }
        if (mLineIndex == -1) {
            Log.w("PeerConnectionClient", "No mediaDescription line, so can't prefer " + codec);
            return sdpDescription;
        }
        // Collect every payload type mapped to the codec.
        List<String> codecPayloadTypes = new ArrayList<>();
        // The codec text becomes part of the regular expression and is matched case-sensitively.
        // For example, "a=rtpmap:100 H264/90000" captures "100", and the "(/\d+)+" part needs at
        // least one "/number" after the name.
        Pattern codecPattern = Pattern.compile("^a=rtpmap:(\\d+) " + codec + "(/\\d+)+[\r]?$");
        // Every rtpmap line in the SDP is scanned, and the preferred types keep the order in which
        // their rtpmap lines appear.
        for (String line : lines) {
            Matcher codecMatcher = codecPattern.matcher(line);
            if (codecMatcher.matches()) {
                codecPayloadTypes.add(codecMatcher.group(1));
            }
        }
        if (codecPayloadTypes.isEmpty()) {
            Log.w("PeerConnectionClient", "No payload types with name " + codec);
            return sdpDescription;
        }
        // Arrays.asList is a fixed-size view, so its sublist is copied into an ArrayList before
        // removeAll; removeAll on the view would throw UnsupportedOperationException.
        List<String> origLineParts = Arrays.asList(lines[mLineIndex].split(" "));
        if (origLineParts.size() <= 3) {
            return sdpDescription;
        }
        // Format is: m=<media> <port> <proto> <fmt> ...
        List<String> header = origLineParts.subList(0, 3);
        List<String> unpreferredPayloadTypes = new ArrayList<>(origLineParts.subList(3, origLineParts.size()));
        // removeAll drops every occurrence, so a preferred type listed twice on the m= line is
        // left only in the front group.
        unpreferredPayloadTypes.removeAll(codecPayloadTypes);
        List<String> newLineParts = new ArrayList<>();
        newLineParts.addAll(header);
        newLineParts.addAll(codecPayloadTypes);
        newLineParts.addAll(unpreferredPayloadTypes);
        String newMLine = joinStrings(newLineParts, " ", false);
        new StringBuilder("Change media description from: ").append(lines[mLineIndex]).append(" to ").append(newMLine);
        // Change media description line.
        lines[mLineIndex] = newMLine;
        // split discards trailing empty strings, so the trailing CRLF added here restores one
        // final line end.
        return joinStrings(Arrays.asList(lines), "\r\n", true);
    }

    /**
     * Tells the peer "chat-closed", then disconnects the signaling connection and forwards the
     * result to the optional callback. When signaling is null nothing is sent and the callback is
     * never invoked. The peer connection and state are not touched here.
     */
    public final synchronized void leaveChat(final Callback<Void> callback) {
        if (signaling != null) {
            try {
                JSONObject message = new JSONObject();
                message.put("type", "chat-closed");
                signaling.sendMessage(message.toString(), peerId, null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (signaling != null) {
            signaling.disconnect(new Callback<Void>() {
                @Override
                public final void onSuccess(Void aVoid) {
                    if (callback != null) {
                        callback.onSuccess(aVoid);
                    }
                }

                @Override
                public final void onFailure(Exception e) {
                    if (callback != null) {
                        callback.onFailure(e);
                    }
                }
            });
        }
    }

    /**
     * Receives PeerConnection events on the library's callback thread; handlers that touch client
     * state mostly post their work to the executor.
     */
    final class PeerConnectionObserver implements PeerConnection.Observer {
        @Override
        public final void onIceCandidate(final IceCandidate iceCandidate) {
            new StringBuilder("onIceCandidate: candidate =").append(iceCandidate);
            // Queued so that local candidates are sent in order with the other executor work.
            executor.execute(new Runnable() {
                @Override
                public final void run() {
                    PeerConnectionClient.this.onLocalIceCandidate(iceCandidate);
                }
            });
        }

        @Override
        public final void onIceCandidatesRemoved(final IceCandidate[] iceCandidates) {
            new StringBuilder("onIceCandidatesRemoved: candidates =").append(iceCandidates);
            executor.execute(new Runnable() {
                @Override
                public final void run() {
                    // Posts a second task from inside an executor task, so it runs only after
                    // everything that was already queued.
                    executor.execute(new PeerConnectionClient$13(PeerConnectionClient.this, iceCandidates));
                }
            });
        }

        @Override
        public final void onSignalingChange(PeerConnection.SignalingState signalingState) {
            new StringBuilder("onSignalingChange: ").append(signalingState);
            PeerConnectionClient.this.signalingState = signalingState;
            if (PeerConnectionClient.this.signalingState == PeerConnection.SignalingState.STABLE) {
                //协商完成
                PeerConnectionClient.this.negotiating = false;
                if (PeerConnectionClient.this.renegotiationNeeded) {
                    new StringBuilder("current is ").append(PeerConnectionClient.this.initiator)
                            .append(" renegotiationNeeded:").append(PeerConnectionClient.this.renegotiationNeeded);
                    PeerConnectionClient.this.maybeNegotiate();
                }
            }
        }
        // Disconnected - for a while the client is still trying to send data but
        // is not guaranteed to succeed
        // Closed - The ICE agent has shut down and is not answering requests
        @Override
        public final void onIceConnectionChange(final PeerConnection.IceConnectionState newState) {
            new StringBuilder("onIceConnectionChange: ").append(newState);
            executor.execute(new Runnable() {
                @Override
                public final void run() {
                    if (newState == PeerConnection.IceConnectionState.CONNECTED ||
                            newState == PeerConnection.IceConnectionState.COMPLETED) {
                        setState(PeerConnectionState.CONNECTED);
                    } else if (newState == PeerConnection.IceConnectionState.FAILED) {
                        // onChatStopped ignores its argument and reports this.peerId.
                        onChatStopped("");
                    } else if (newState == PeerConnection.IceConnectionState.DISCONNECTED) {
                        if (initiator) {
                            //尝试重新获取Candidate
                            executor.execute(new PeerConnectionClient$9(PeerConnectionClient.this));
                        }
                        new StringBuilder("ice Restart:").append(PeerConnectionClient.this.initiator);
                    }
                }
            });
        }

        @Override
        public final void onIceConnectionReceivingChange(boolean b) {

        }

        @Override
        public final void onIceGatheringChange(PeerConnection.IceGatheringState newState) {
            new StringBuilder("onIceGatheringChange: newState =").append(newState);
            if (newState == PeerConnection.IceGatheringState.COMPLETE) {
                try {
                    JSONObject candidataEndData = new JSONObject();
                    candidataEndData.put("type", "candidate-complete");

                    JSONObject candidataEndSingal = new JSONObject();
                    candidataEndSingal.put("type", "chat-signal");
                    candidataEndSingal.put("data", candidataEndData);
                    signaling.sendMessage(candidataEndSingal.toString(), peerId, null);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public final void onAddStream(final MediaStream mediaStream) {
            new StringBuilder("onAddStream: stream =").append(mediaStream);
            onRemoteStreamAdd(mediaStream);
            executor.execute(new Runnable() {
                @Override
                public final void run() {
                    if (peerConnection == null) {
                        return;
                    }
                    if (mediaStream.audioTracks.size() <= 1
                            && mediaStream.videoTracks.size() <= 1) {
                        if (mediaStream.videoTracks.size() == 1) {
                            PeerConnectionClient.this.remoteVideoTrack = mediaStream.videoTracks.get(0);
                            remoteVideoTrack.setEnabled(true);
                            // The remote video track is rendered through remoteRenderer, which
                            // closeConnection sets to null.
                            remoteVideoTrack.addRenderer(new VideoRenderer(remoteRenderer));
                        }
                        if (mediaStream.audioTracks.size() == 1) {
                            PeerConnectionClient.this.remoteAudioTrack = mediaStream.audioTracks.get(0);
                            remoteAudioTrack.setEnabled(true);
                        }
                    }
                }
            });

        }

        @Override
        public final void onRemoveStream(final MediaStream mediaStream) {
            new StringBuilder("onRemoveStream: stream =").append(mediaStream);
            executor.execute(new Runnable() {
                @Override
                public final void run() {
                    // Only the video track reference is dropped; the audio track is still held and
                    // is disabled later in closeConnection.
                    PeerConnectionClient.this.remoteVideoTrack = null;
                }
            });
        }

        @Override
        public final void onDataChannel(final DataChannel dataChannel) {
            new StringBuilder("onDataChannel: DataChannel =").append(dataChannel);
            if (dataChannelObserver != null) {
                dataChannel.registerObserver(dataChannelObserver);
            }
        }

        @Override
        public final void onRenegotiationNeeded() {
            new StringBuilder("onRenegotiationNeeded: isInitiator =").append(initiator);
            if (started) {
                if (!initiator) {
                    try {
                        JSONObject message = new JSONObject();
                        message.put("type", "chat-negotiation-needed");
                        signaling.sendMessage(message.toString(), peerId, null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {

                    //需要重新协商
                    PeerConnectionClient.this.renegotiationNeeded = true;
                    // null means no signaling change has been reported yet, which is treated like
                    // STABLE.
                    if (PeerConnectionClient.this.signalingState == null
                            || PeerConnectionClient.this.signalingState == PeerConnection.SignalingState.STABLE) {
                        PeerConnectionClient.this.maybeNegotiate();
                    }

                }
            }
        }

        @Override
        public final void onAddTrack(RtpReceiver rtpReceiver, MediaStream[] mediaStreams) {
            new StringBuilder("onAddTrack: mediaStreams =").append(mediaStreams);
        }
    }

    /**
     * Only onMessage acts; buffer and state changes are ignored.
     */
    public final class DataChannelObserver implements DataChannel.Observer {
        @Override
        public final void onBufferedAmountChange(long previousAmount) {
        }

        @Override
        public final void onStateChange() {
        }

        @Override
        public final void onMessage(DataChannel.Buffer buffer) {
            try {
                Charset charset = Charset.forName("UTF-8");
                CharsetDecoder decoder = charset.newDecoder();
                ByteBuffer byteBuffer = buffer.data.asReadOnlyBuffer();
                CharBuffer charBuffer = decoder.decode(byteBuffer);
                final String message = charBuffer.toString();
                executor.execute(new PeerConnectionClient$15(PeerConnectionClient.this, currentPeerId, message));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    final class SdpObserverImpl implements SdpObserver {
        /**
         * Video payload types named H264 are moved to the front of the m=video line, and audio is
         * left as it is. onSdpSuccess then applies the result locally and sends it to the peer.
         */
        @Override
        public final void onCreateSuccess(SessionDescription origSdp) {
            new StringBuilder("onCreateSuccess: origSdp =").append(origSdp);
            String sdpDescription = origSdp.description;
            sdpDescription = preferCodec(sdpDescription
                    , "H264"
                    , false);
            SessionDescription sdp = new SessionDescription(origSdp.type, sdpDescription);
            onSdpSuccess(sdp);
        }

        @Override
        public final void onSetSuccess() {
            if (peerConnection == null) {
                return;
            }
            if (signalingState == PeerConnection.SignalingState.HAVE_REMOTE_OFFER
                    || signalingState == PeerConnection.SignalingState.STABLE) {
                if (pendingCandidates != null && pendingCandidates.size() > 0) {
                    drainCandidates();
                }
                remoteDescriptionSet = true;
                if (signalingState == PeerConnection.SignalingState.STABLE) {
                    if (PeerConnectionClient.this.state == PeerConnectionState.CONNECTED) {
                        if (renegotiationNeeded) {
                            new StringBuilder("current is ").append(initiator)
                                    .append(" renegotiationNeeded:").append(renegotiationNeeded);
                            PeerConnectionClient.this.maybeNegotiate();
                        }
                    }
                }
            }
            // The first remote offer leaves the state CONNECTING with no local description, so an
            // answer is made. After the answer is set the signaling state is STABLE and a local
            // description exists, so this branch does not repeat.
            if (state == PeerConnectionState.CONNECTING
                    && peerConnection.getLocalDescription() == null) {
                createAnswer();
                return;
            }
            // Later offers during an established call are renegotiations and are also answered.
            if (state == PeerConnectionState.CONNECTED
                    && signalingState == PeerConnection.SignalingState.HAVE_REMOTE_OFFER) {
                createAnswer();
            }
        }

        @Override
        public final void onCreateFailure(String s) {
            try {
                JSONObject message = new JSONObject();
                message.put("type", "chat-closed");
                signaling.sendMessage(message.toString(), peerId, null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            setState(PeerConnectionState.READY);
        }

        @Override
        public final void onSetFailure(String s) {
            try {
                JSONObject message = new JSONObject();
                message.put("type", "chat-closed");
                signaling.sendMessage(message.toString(), peerId, null);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            setState(PeerConnectionState.READY);
        }
    }

    /**
     * Passes frames on to the target {@link VideoRenderer.Callbacks}, dropping them while no target is set.
     */
    public static final class ProxyRenderer implements VideoRenderer.Callbacks {
        /**
         * Guarded by the synchronized methods, so setTarget waits until a frame that is being
         * delivered has finished.
         */
        private VideoRenderer.Callbacks target;

        @Override
        public final synchronized void renderFrame(VideoRenderer.I420Frame i420Frame) {
            // A dropped frame is still passed to renderFrameDone so that its buffer is released; a
            // set target takes over that duty.
            if (target == null) {
                Logging.d("PeerConnectionClient", "Dropping frame in proxy because target is null.");
                VideoRenderer.renderFrameDone(i420Frame);
                return;
            }
            target.renderFrame(i420Frame);
        }

        public final synchronized void setTarget(VideoRenderer.Callbacks target) {
            this.target = target;
        }
    }

    /**
     * Forwards frames to a swappable sink and ignores them while no sink is set.
     */
    public static final class ProxyVideoSink implements VideoSink {
        private VideoSink target;
        public final synchronized void setTarget(VideoSink target) {
            this.target = target;
        }

        @Override
        public final synchronized void onFrame(VideoFrame videoFrame) {
            if (target == null) {
                return;
            }
            target.onFrame(videoFrame);
        }
    }

    /**
     * onChatStarted, onChatStopped and onChatEnded are invoked from the client's executor thread.
     */
    public interface ChatEventListener {
        void onChatAccepted(String peerId);

        void onChatStarted(String peerId);

        void onChatStopped(String peerId);

        void onChatEnded();

        void onChatMessage(String message);

        void onRemoteStreamAdded(MediaStream stream);

        void onPeerMessage(String peerId, String message);

    }

    /**
     * This class moves READY to PENDING on an invitation, MATCHED or PENDING to CONNECTING on
     * acceptance, MATCHED to CONNECTING on the first chat-signal, and any state to CONNECTED once
     * ICE connects. It goes back to READY on an SDP failure or when the peer closes a connected
     * chat.
     */
    public enum PeerConnectionState {
        READY     //可以发起寻找连接
        , OFFERED //等待被邀请者接受
        , PENDING //等待邀请者和自己是否接受
        , MATCHED //配对完毕
        , CONNECTING  //准备建立连接
        , CONNECTED;  //通道已经建立
    }

    /**
     * Peer connection parameters.
     */
    public static final class PeerConnectionParameters {
        public final int videoWidth;
        public final int videoHeight;
        public final int videoFps;
        public final int videoStartBitrate;
        public final String videoCodec;
        public final boolean video;
        public final boolean audioStereo;
        public final int audioStartBitrate;
        public final String audioCodec;
        public final boolean enableLevelControl;

        /**
         * Read by createPeerConnectionInternal, which dereferences it, so it must not be null.
         */
        final DataChannelConfig dataChannelConfig;
        public final boolean useDtls;
        public final boolean useRtpDataChannels;
        public final boolean enableH264Hw;
        public final boolean useOpenSles;
        public final boolean disableBuiltInAec;
        public final boolean disableBuiltInAgc;
        public final boolean disableBuiltInNs;

        /**
         * The argument order differs from the field order: enableLevelControl comes near the end,
         * and dataChannelConfig is last.
         */
        public PeerConnectionParameters(int videoWidth, int videoHeight, int videoFps, int
                videoStartBitrate, String videoCodec, boolean video, boolean
                                                audioStereo, int audioStartBitrate, String audioCodec, boolean
                                                useDtls, boolean useRtpDataChannels, boolean enableH264Hw, boolean useOpenSles, boolean
                                                disableBuiltInAec, boolean disableBuiltInAgc, boolean disableBuiltInNs, boolean
                                                enableLevelControl, DataChannelConfig dataChannelConfig) {
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
            this.videoFps = videoFps;
            this.videoStartBitrate = videoStartBitrate;
            this.videoCodec = videoCodec;
            this.video = video;
            this.audioStereo = audioStereo;
            this.audioStartBitrate = audioStartBitrate;
            this.audioCodec = audioCodec;
            this.enableLevelControl = enableLevelControl;
            this.useDtls = useDtls;
            this.useRtpDataChannels = useRtpDataChannels;

            this.enableH264Hw = enableH264Hw;
            this.useOpenSles = useOpenSles;
            this.disableBuiltInAec = disableBuiltInAec;
            this.disableBuiltInAgc = disableBuiltInAgc;
            this.disableBuiltInNs = disableBuiltInNs;
            this.dataChannelConfig = dataChannelConfig;
        }
    }

    /**
     * Data channel configuration parameters.
     */
    public static final class DataChannelConfig {
        /**
         * Copied field by field into the DataChannel.Init used for the "message" channel.
         */
        public final boolean ordered;
        public final int maxRetransmitTimeMs;
        public final int maxRetransmits;
        public final String protocol;
        public final boolean negotiated;
        public final int id;

        public DataChannelConfig(boolean ordered, int maxRetransmitTimeMs, int maxRetransmits, String protocol, boolean negotiated, int id) {
            this.ordered = ordered;
            this.maxRetransmitTimeMs = maxRetransmitTimeMs;
            this.maxRetransmits = maxRetransmits;
            this.protocol = protocol;
            this.negotiated = negotiated;
            this.id = id;
        }
    }

    AudioTrack remoteAudioTrack;
    /**
     * When non-null, createPeerConnectionInternal adds it as a sink of WebRtcManager's
     * localVideoTrack.
     */
    public VideoSink remoteVideoSink;
    public ConnectionListener signaling;
    PeerConnectionParameters parameters;
    /**
     * Wrapped with Collections.synchronizedList; the notification tasks iterate it on the executor
     * thread.
     */
    public List<ChatEventListener> listeners;
    /**
     * null until createPeerConnectionInternal runs and again after closeConnection; queued tasks
     * check for null and then do nothing.
     */
    public PeerConnection peerConnection;
    /**
     * maybeNegotiate holds this lock while it reads and updates negotiating and
     * renegotiationNeeded.
     */
    private final Object negotiationLock = new Object();
    /**
     * true from the moment maybeNegotiate starts a round until onSignalingChange sees STABLE.
     */
    boolean negotiating = false;
    /**
     * A deferred renegotiation request; cleared when maybeNegotiate starts a round.
     */
    boolean renegotiationNeeded = false;
    /**
     * true after createOffer and false once the answer task runs; only the initiator creates
     * offers on renegotiation.
     */
    boolean initiator;
    VideoTrack remoteVideoTrack;
    MediaConstraints pcConstraints;
    /**
     * The last value from onSignalingChange, or null before the first change.
     */
    PeerConnection.SignalingState signalingState = null;
    /**
     * Remote candidates that arrived before a remote description was applied; null after draining
     * or closing, and recreated on demand.
     */
    CopyOnWriteArrayList<IceCandidate> pendingCandidates = null;
    protected DataChannel dataChannel;
    protected DataChannelObserver dataChannelObserver;
    public VideoRenderer.Callbacks remoteRenderer;
    /**
     * Cleared when an offer or answer arrives and set in onSetSuccess; it decides whether incoming
     * candidates are applied or queued.
     */
    boolean remoteDescriptionSet = false;
    public MediaStream remoteStream;

    /**
     * Registers this client for signaling messages and resets all flags. Because the state field
     * already starts as READY, setState(READY) fires nothing. No peer connection is created here.
     */
    public PeerConnectionClient(PeerConnectionParameters parametersIn, ConnectionListener signalingServerIn) {
        signaling = signalingServerIn;
        signaling.addObserver(this);
        listeners = Collections.synchronizedList(new ArrayList<ChatEventListener>());
        parameters = parametersIn;
        this.started = false;
        this.setState(PeerConnectionState.READY);
        this.initiator = false;
        this.negotiating = false;
        this.renegotiationNeeded = false;
        this.remoteDescriptionSet = false;
        this.signalingState = null;
        this.pendingCandidates = null;
        this.pcObserver = new PeerConnectionObserver();
        this.sdpObserver = new SdpObserverImpl();
    }

    @Override
    public final void onSignalingMessage(String peerId, String message) {
        JSONObject byeMessage = null;
        try {
            byeMessage = new JSONObject(message);
            String type = byeMessage.getString("type");
            if (type.equals("chat-signal")) {
                String data = byeMessage.getString("data");
                // The first chat-signal moves MATCHED to CONNECTING, even when its data is empty.
                if (state == PeerConnectionState.MATCHED) {
                    setState(PeerConnectionState.CONNECTING);
                }
                if (data.equals("")) {
                    return;
                }
                JSONObject sdpMessage = null;
                try {
                    // The pattern matches a literal backslash followed by a slash, so an escaped
                    // "a\/b" becomes "a/b" before parsing.
                    sdpMessage = new JSONObject(data.replaceAll("\\\\/", "/"));
                    String messageString = sdpMessage.getString("type");
                    if (messageString.equals("candidates")) {
                        //ice
                        final IceCandidate candidate = new IceCandidate(sdpMessage.getString("sdpMid")
                                , sdpMessage.getInt("sdpMLineIndex")
                                , sdpMessage.getString("candidate"));
                        // With a remote description already applied, the candidate is handed to
                        // the executor at once; otherwise it waits in pendingCandidates until
                        // onSetSuccess drains it.
                        if (this.remoteDescriptionSet) {
                            new StringBuilder("addRemoteIceCandidate: candidate =").append(candidate);
                            executor.execute(new PeerConnectionClient$11(this, candidate));
                        } else {
                            // The queue may be null after a drain or close, so it is created on
                            // demand.
                            if (this.pendingCandidates == null) {
                                this.pendingCandidates = new CopyOnWriteArrayList<>();
                            }
                            this.pendingCandidates.add(candidate);
                        }
                    } else if (messageString.equals("offer")
                            //收到 offer
                            || messageString.equals("answer")) {
                        //setRemoteDescription
                        this.remoteDescriptionSet = false;
                        String sdp = sdpMessage.getString("sdp").replaceAll("\\\\/", "/");
                        // fromCanonicalForm maps "offer" or "answer" to the matching
                        // SessionDescription.Type.
                        final SessionDescription sdpDescription = new SessionDescription(SessionDescription.Type.fromCanonicalForm(messageString), sdp);
                        new StringBuilder("setRemoteDescription: sdp =").append(sdpDescription);
                        this.executor.execute(new PeerConnectionClient$14(this, sdpDescription));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            } else if(type.equals("stream-type")){
                // A missing or non-object "data" throws JSONException, which the outer catch
                // prints.
                byeMessage.getJSONObject("data");
                return;
            }
        } catch (JSONException e3) {
            e3.printStackTrace();
            return;
        }
        // Only types other than "chat-signal" and "stream-type" reach this point.
        String type;
        try {
            type = byeMessage.getString("type");
        } catch (JSONException e4) {
            e4.printStackTrace();
            return;
        }
        if (type.equals("chat-invitation")) {
            // The invitation is recorded as PENDING and handed, with the sender, to an executor
            // task.
            setState(PeerConnectionState.PENDING);
            this.executor.execute(new PeerConnectionClient$19(this, peerId));
            return;
        } else if (type.equals("chat-denied")) {
            //接收端没有接受聊天
            return;
        } else if (type.equals("chat-accepted")) {
            //接收端接受了邀请
            this.peerId = peerId;
            currentPeerId = peerId;
            if (state == PeerConnectionState.MATCHED
                    || state == PeerConnectionState.PENDING) {
                setState(PeerConnectionState.CONNECTING);
            }
            this.executor.execute(new PeerConnectionClient$20(this, peerId));
            //对方接受邀请后开始createOffer
            createOffer();
            return;
        } else if (type.equals("chat-closed")) {
            //对方关闭/离开房间
            if (state != PeerConnectionState.OFFERED) {
                if (state == PeerConnectionState.PENDING) {
                    //聊天已经关闭
                    onChatStopped(peerId);
                }
                if (state == PeerConnectionState.CONNECTED) {
                    hangUp();
                    setState(PeerConnectionState.READY);
                    onChatStopped(peerId);
                }
            }
        } else if (type.equals("chat-negotiation-needed")) {
            //对方请求重新协商
            this.renegotiationNeeded = true;
            // When not STABLE, onSignalingChange runs maybeNegotiate later; only an initiator then
            // creates an offer.
            if (this.signalingState == PeerConnection.SignalingState.STABLE) {
                maybeNegotiate();
            }
        }
    }

    @Override
    public final void onChatEnded() {
        Runnable task = new Runnable() {
            public void run() {
                for (final ChatEventListener listener : listeners) {
                    listener.onChatEnded();
                }
            }
        };
        this.executor.execute(task);
    }

    /**
     * The argument is not used; this.peerId is read when the task runs, not when it is queued.
     */
    private void onChatStarted(String peerId) {
        new StringBuilder("onChatStarted peerId = ").append(this.peerId);
        Runnable task = new Runnable() {
            public void run() {
                for (final ChatEventListener listener : listeners) {
                    listener.onChatStarted(PeerConnectionClient.this.peerId);
                }
            }
        };
        this.executor.execute(task);
    }

    /**
     * Like onChatStarted, it reports this.peerId as read when the task runs.
     */
    final void onChatStopped(String peerId) {
        new StringBuilder("onChatStopped peerId = ").append(this.peerId);
        Runnable task = new Runnable() {
            public void run() {
                for (final ChatEventListener listener : listeners) {
                    listener.onChatStopped(PeerConnectionClient.this.peerId);
                }
            }
        };
        this.executor.execute(task);
    }

    /**
     * Keeps only reports whose type is "VideoBwe" or "ssrc". For example, types
     * [googCandidatePair, ssrc, VideoBwe] yield two entries. The callback gets onSuccess only when
     * at least one report is kept, and it gets nothing when there is no peer connection. The
     * result is delivered on the stats callback thread, not the executor.
     */
    public final void getStats(final String peerId, StatsOptions options, final Callback<StatsReport2> callback) {
        if (peerConnection != null) {
            StatsObserver tmpObs = new StatsObserver() {
                @Override
                public void onComplete(StatsReport[] statsReports) {
                    Vector<StatsReport> stats = new Vector<StatsReport>();
                    for (int i = 0; i < statsReports.length; i++) {
                        if (statsReports[i].type.equals("VideoBwe") || statsReports[i].type.equals("ssrc")) {
                            stats.add(statsReports[i]);
                        }
                    }
                    if (stats.size() != 0) {
                        StatsReport2 obj = new StatsReport2(stats);
                        if (callback != null) {
                            callback.onSuccess(obj);
                        }
                    }
                }
            };
            peerConnection.getStats(tmpObs, null);
        }
    }

    public final void hangUp() {
        // Queued, so tasks submitted earlier still run before the connection closes.
        this.executor.execute(new Runnable() {
            public void run() {
                closeConnection();
            }
        });
    }

    /**
     * Nulling peerConnection turns later queued tasks into no-ops. The state and negotiation flags
     * are left as they are; callers such as the chat-closed branch set the state themselves.
     */
    final synchronized void closeConnection() {
        if (this.remoteAudioTrack != null) {
            try {
                this.remoteAudioTrack.setEnabled(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (peerConnection != null) {
            peerConnection.close();
            peerConnection = null;
        }
        remoteRenderer = null;
        if (pendingCandidates != null) {
            pendingCandidates.clear();
            pendingCandidates = null;
        }
    }

    /**
     * started and initiator change at once on the caller's thread, while the offer itself is made
     * on the executor; its result arrives in sdpObserver.onCreateSuccess.
     */
    private void createOffer() {
        started = true;
        initiator = true;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (peerConnection == null)
                    return;
                peerConnection.createOffer(sdpObserver, sdpConstraints);
            }
        });
    }

    /**
     * Unlike createOffer, initiator is cleared only when the task runs, and only if the peer
     * connection exists.
     */
    public final void createAnswer() {
        started = true;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (peerConnection == null)
                    return;
                initiator = false;
                peerConnection.createAnswer(sdpObserver, sdpConstraints);
            }
        });
    }

    /**
     * Starts one negotiation round or, if one is running, records that another is needed. For
     * example, on the initiator the first call sets negotiating and makes an offer; a second call
     * before STABLE only sets renegotiationNeeded; on STABLE onSignalingChange clears negotiating
     * and calls again, making a new offer. On a non-initiator negotiating becomes true without any
     * offer being sent.
     */
    final void maybeNegotiate() {
        synchronized (this.negotiationLock) {
            if (negotiating) {
                this.renegotiationNeeded = true;
            } else {
                negotiating = true;
                this.renegotiationNeeded = false;
                if (this.initiator) {
                    createOffer();
                }
            }
        }
    }

    public final void setState(PeerConnectionState state) {
        // Repeats are ignored, so ICE moving from CONNECTED to COMPLETED notifies listeners only
        // once.
        if (this.state != state) {
            this.state = state;
            if (this.state == PeerConnectionState.CONNECTED) {
                // onChatStarted ignores this argument and reports this.peerId.
                onChatStarted(this.currentPeerId);
            }
        }
    }

    /**
     * Needs factory, pcConstraints and parameters with a non-null dataChannelConfig, and takes ICE
     * servers from the WebRtcManager singleton. Any candidates queued before this call are
     * dropped, because the queue is replaced by an empty one. A data channel labelled "message" is
     * created from the config and gets the shared observer.
     */
    void createPeerConnectionInternal() {
        pendingCandidates = new CopyOnWriteArrayList<>();
        PeerConnection.RTCConfiguration rtcConfig = new PeerConnection.RTCConfiguration(WebRtcManager.getInstance().iceServers);
        peerConnection = factory.createPeerConnection(rtcConfig, pcConstraints, pcObserver);
        DataChannel.Init init = new DataChannel.Init();
        init.ordered = parameters.dataChannelConfig.ordered;
        init.negotiated = parameters.dataChannelConfig.negotiated;
        init.maxRetransmits = parameters.dataChannelConfig.maxRetransmits;
        init.maxRetransmitTimeMs = parameters.dataChannelConfig.maxRetransmitTimeMs;
        init.id = parameters.dataChannelConfig.id;
        init.protocol = parameters.dataChannelConfig.protocol;
        dataChannel = peerConnection.createDataChannel("message", init);
        dataChannelObserver = new DataChannelObserver();
        dataChannel.registerObserver(dataChannelObserver);
        if (remoteVideoSink != null) {
            WebRtcManager.getInstance().localVideoTrack.addSink(remoteVideoSink);
        }
    }

    // Applies the remote candidates that arrived before the remote description was set.
    void drainCandidates() {
        // Candidates are added in arrival order. Setting the queue to null makes the next early
        // candidate create a fresh list in onSignalingMessage.
        if (pendingCandidates != null) {
            new StringBuilder("Add ").append(pendingCandidates.size()).append(" remote candidates");
            for (IceCandidate candidate : pendingCandidates) {
                peerConnection.addIceCandidate(candidate);
            }
            pendingCandidates = null;
        }
    }

    /**
     * Sends
     * {"type":"chat-signal","data":{"type":"candidates","candidate":...,"sdpMLineIndex":...,"sdpMid":...}},
     * the shape that onSignalingMessage parses on the receiving side.
     */
    private void onLocalIceCandidate(IceCandidate candidate) {
        try {
            JSONObject candidateData = new JSONObject();
            candidateData.put("type", "candidates");
            candidateData.put("candidate", candidate.sdp);
            candidateData.put("sdpMLineIndex", candidate.sdpMLineIndex);
            candidateData.put("sdpMid", candidate.sdpMid);
            JSONObject candidateSignal = new JSONObject();
            candidateSignal.put("type", "chat-signal");
            candidateSignal.put("data", candidateData);
            signaling.sendMessage(candidateSignal.toString(), peerId, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the description locally, which calls back onSetSuccess, then sends
     * {"type":"chat-signal","data":{"type":"offer" or "answer","sdp":...}} to the peer. The
     * message is sent even when there is no peer connection to apply it to.
     */
    private void onSdpSuccess(SessionDescription sdp) {
        try {
            JSONObject sdpData = new JSONObject();
            sdpData.put("type", sdp.type.canonicalForm());
            sdpData.put("sdp", sdp.description);
            if (peerConnection != null) {
                new StringBuilder("Set local SDP from ").append(sdp.type);
                peerConnection.setLocalDescription(sdpObserver, sdp);
            }
            JSONObject sdpSignal = new JSONObject();
            sdpSignal.put("type", "chat-signal");
            sdpSignal.put("data", sdpData);
            signaling.sendMessage(sdpSignal.toString(), peerId, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from onAddStream before that method queues its track-wiring task, so this task runs
     * first on the executor.
     */
    private void onRemoteStreamAdd(MediaStream mediaStream) {
        new StringBuilder("onRemoteStreamAdd mediaStream = ").append(mediaStream);
        executor.execute(new PeerConnectionClient$4(this, mediaStream));
    }

}
