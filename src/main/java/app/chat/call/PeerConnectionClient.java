/*
 * Drives one WebRTC call. Messages from a SignalingClient arrive in onMessage and are split into
 * control messages (invitation, acceptance, close, renegotiation requests) and chat-signal
 * payloads (SDP offers and answers, ICE candidates), which are mostly turned into tasks on a
 * single-thread executor so peer-connection work runs one task at a time in arrival order. The
 * inner PeerConnectionObserver and SdpHandler take the native connection's callbacks, send local
 * SDP and candidates back over the socket as chat-signal JSON addressed to remoteId, and advance
 * the ChatState machine. Remote candidates that arrive before a remote description is in place are
 * buffered in queuedCandidates and flushed from onSetSuccess. The flags makingOffer,
 * renegotiationNeeded, negotiating and initiator keep at most one offer in flight and replay a
 * later request once signaling returns to STABLE.
 */
package app.chat.call;

import android.util.Log;

import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.webrtc.SignalingClient;
import webrtc.WebRtcEnvironment;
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
import org.webrtc.VideoFrame;
import org.webrtc.VideoRenderer;
import org.webrtc.VideoSink;
import org.webrtc.VideoTrack;

public class PeerConnectionClient implements SignalingClient.SignalingObserver {


    /**
     * The constructor wraps this in a synchronized list; onDisconnected notifies listeners from a
     * copy, so listeners can be added or removed while it iterates.
     */
    public List<ClientListener> listeners;
    /**
     * One worker thread, so tasks submitted here run one after another in submission order. This
     * serializes the peer-connection calls and state changes that tasks make.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public SignalingClient webSocket;
    /**
     * Null until createPeerConnection runs, and null again after close; each task checks it before
     * use.
     */
    public PeerConnection peerConnection;
    public PeerConnectionFactory factory;

    public MediaConstraints pcConstraints;
    public MediaConstraints sdpConstraints;
    public VideoRenderer.Callbacks remoteRenderer;
    public VideoSink localSink;
    public ConnectionParams params;
    /**
     * Static, so every client instance shares it. It is set on chat-accepted and passed with each
     * data-channel message to ListenerEventTask.
     */
    public static String currentPeerId;
    /**
     * Destination of every outgoing signaling message; handleControlMessage sets it when
     * chat-accepted arrives.
     */
    public String remoteId;
    public PeerConnectionObserver peerConnectionObserver = null;
    public SdpHandler sdpObserver = null;
    /**
     * Remote candidates held until a remote description is in place. Null means nothing is
     * buffered, and addQueuedIceCandidates sets it back to null after flushing.
     */
    public CopyOnWriteArrayList<IceCandidate> queuedCandidates;
    public boolean negotiating = false;
    public ChatState state = ChatState.READY;
    /**
     * Set on the side that queues the offer after chat-accepted, and cleared by CreateAnswerTask.
     * Only when it is true does tryStartNegotiation create offers, and only then does an ICE
     * disconnect queue RenegotiateTask.
     */
    public boolean initiator;
    /**
     * Set when tryStartNegotiation claims the offer slot, and cleared when signaling returns to
     * STABLE. While it is set, new requests only mark renegotiationNeeded.
     */
    public boolean makingOffer = false;
    public boolean renegotiationNeeded;
    /**
     * Cleared when an offer or answer arrives and set in onSetSuccess. While it is false, incoming
     * candidates go to queuedCandidates instead of the connection.
     */
    public boolean remoteDescriptionSet = false;
    /**
     * Guards the check-and-set of makingOffer and renegotiationNeeded in tryStartNegotiation.
     */
    public final Object lock = new Object();
    /**
     * Last state reported by onSignalingChange. It is null before the first report, and
     * onRenegotiationNeeded treats null like STABLE.
     */
    public PeerConnection.SignalingState signalingState;
    public DataChannel dataChannel;
    public MessageChannelObserver dataChannelObserver;
    public VideoTrack remoteVideoTrack;
    public AudioTrack remoteAudioTrack;
    public MediaStream localStream;


    /**
     * Registers with the socket at once, so messages can arrive before the factory, constraints or
     * peer connection exist. Those are set up later by InitFactoryTask, createMediaConstraints and
     * createPeerConnection.
     */
    public PeerConnectionClient(ConnectionParams params, SignalingClient webSocket) {
        this.webSocket = webSocket;
        this.webSocket.addObserver(this);
        listeners = Collections.synchronizedList(new ArrayList<ClientListener>());
        this.params = params;
        negotiating = false;
        state = ChatState.READY;
        initiator = false;
        makingOffer = false;
        renegotiationNeeded = false;
        remoteDescriptionSet = false;
        signalingState = null;
        // No buffer yet; handleSignalingData or createPeerConnection creates one when needed.
        queuedCandidates = null;

        peerConnectionObserver = new PeerConnectionObserver();
        sdpObserver = new SdpHandler();

    }

    @Override
    public void onDisconnected() {
        // Runs on the executor after work already queued. Each listener gets onReady, iterating
        // over a copy taken at that moment.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                for (ClientListener listener : new ArrayList<>(listeners)) {
                    listener.onReady();
                }
            }
        });
    }

    @Override
    public void onMessage(String id, String payload) {
        try {
            JSONObject json = new JSONObject(payload);
            // Routes on the top-level type: chat-signal carries a nested JSON string in data for
            // handleSignalingData, and every type other than chat-signal and stream-type is a
            // control message that also needs the sender id. Malformed JSON is printed and
            // dropped.
            String type = json.getString("type");
            if (type.equals("chat-signal")) {
                String data = json.getString("data");
                handleSignalingData(data);
            } else if (type.equals("stream-type")) {
                JSONObject streamTypeJSON = json.getJSONObject("data");
            } else {
                handleControlMessage(json, id);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the two constraint sets: pcConstraints (DTLS-SRTP key agreement) for
     * createPeerConnection, and sdpConstraints asking to receive audio and video for both offers
     * and answers. It must run before createPeerConnection, CreateOfferTask and CreateAnswerTask,
     * which read these fields.
     */
    public static void createMediaConstraints(PeerConnectionClient peerConnectionClient) {
        peerConnectionClient.pcConstraints = new MediaConstraints();
        peerConnectionClient.pcConstraints.optional.add(
                new MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", "true"));

        peerConnectionClient.sdpConstraints = new MediaConstraints();
        peerConnectionClient.sdpConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        peerConnectionClient.sdpConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
    }

    /**
     * Requires factory (set by InitFactoryTask) and pcConstraints. It replaces the candidate
     * buffer with an empty list, which discards anything queued before, then builds the connection
     * from WebRtcEnvironment.iceServers and opens an ordered data channel named message.
     */
    public static void createPeerConnection(PeerConnectionClient peerConnectionClient) {
        peerConnectionClient.queuedCandidates = new CopyOnWriteArrayList<IceCandidate>();
        PeerConnection.RTCConfiguration rtcConfig = new PeerConnection.RTCConfiguration(WebRtcEnvironment.iceServers);
        peerConnectionClient.peerConnection =
                peerConnectionClient.factory.createPeerConnection(rtcConfig, peerConnectionClient.pcConstraints,
                        peerConnectionClient.peerConnectionObserver);

        DataChannel.Init init = new DataChannel.Init();
        init.ordered = true;
        init.negotiated = false;
        // A value of -1 leaves the retransmit limits and the id unset, so the channel is reliable
        // and the stack picks the id; with negotiated false, the remote side learns of the channel
        // in-band through onDataChannel.
        init.maxRetransmits = -1;
        init.maxRetransmitTimeMs = -1;
        init.id = -1;
        init.protocol = "";
        peerConnectionClient.dataChannel = peerConnectionClient.peerConnection.createDataChannel("message", init);
        // The observer is created here, so onDataChannel can attach it to a channel opened by the
        // remote side only after this method has run.
        peerConnectionClient.dataChannel.registerObserver(peerConnectionClient.dataChannelObserver = peerConnectionClient.new MessageChannelObserver());

        // The local preview is attached to the shared local video track only if a sink was
        // supplied before the connection was built.
        if(peerConnectionClient.localSink != null){
            WebRtcEnvironment.localVideoTrack.addSink(peerConnectionClient.localSink);
        }
    }

    /**
     * Feeds each buffered remote candidate to the connection in arrival order, then sets the
     * buffer to null. A null buffer is a no-op, and a non-empty buffer requires peerConnection to
     * be non-null.
     */
    public static void addQueuedIceCandidates(PeerConnectionClient peerConnectionClient) {
        if (peerConnectionClient.queuedCandidates != null) {
            int len = peerConnectionClient.queuedCandidates.size();
            for (IceCandidate candidate : peerConnectionClient.queuedCandidates) {
                peerConnectionClient.peerConnection.addIceCandidate(candidate);
            }
            peerConnectionClient.queuedCandidates = null;
        }
    }

    /**
     * Only a real change is stored, so entering CONNECTED queues ConnectedTask once per
     * transition; repeated ICE CONNECTED or COMPLETED reports do not queue it again.
     */
    public void setState(final ChatState state) {
        if (this.state != state) {
            this.state = state;
            if (state == ChatState.CONNECTED) {
                executor.execute(new ConnectedTask(this));
            }
        }

    }

    /**
     * Moves every payload type of the named codec to the front of the first m=audio or m=video
     * line and keeps the rest in their original order. The SDP comes back unchanged when that
     * line, the codec or any payload list is missing. Example: m=video 9 UDP/TLS/RTP/SAVPF 96 97
     * 98 with a=rtpmap:98 H264/90000 becomes m=video 9 UDP/TLS/RTP/SAVPF 98 96 97.
     */
    public static String preferCodec(String sdpDescription, String codec, boolean isAudio) {
        // Splitting on CRLF drops the trailing empty element, so the final join adds the separator
        // back at the end.
        String[] lines = sdpDescription.split("\r\n");
        int mLineIndex = -1;

        String mediaDescription = "m=video ";
        if (isAudio) {
            mediaDescription = "m=audio ";
        }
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

        // Collect every payload type mapped to the codec
        List<String> codecPayloadTypes = new ArrayList<String>();
        // Needs at least one /number group after the name: a=rtpmap:100 H264/90000 captures 100,
        // while a=rtpmap:101 VP8/90000 does not match.
        String regex = "^a=rtpmap:(\\d+) " + codec + "(/\\d+)+[\r]?$";
        Pattern codecPattern = Pattern.compile(regex);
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

        List<String> origLineParts = Arrays.asList(lines[mLineIndex].split(" "));
        List<String> newMLineParts = null;
        // An m-line with only the media, port and protocol tokens lists no payload types, so
        // nothing is reordered and the original SDP is returned.
        if (origLineParts.size() > 3) {
            List<String> header = origLineParts.subList(0, 3);
            List<String> unpreferredPayloadTypes = new ArrayList<String>(origLineParts.subList(3, origLineParts.size()));

            // Removing the codec's types from the remainder means each appears once, at the front.
            unpreferredPayloadTypes.removeAll(codecPayloadTypes);

            newMLineParts = new ArrayList<String>();
            newMLineParts.addAll(header);
            newMLineParts.addAll(codecPayloadTypes);
            newMLineParts.addAll(unpreferredPayloadTypes);
        }

        String newLine = null;
        if (newMLineParts != null) {
            newLine = join(newMLineParts, " ", false);
        }

        if (newLine != null) {
            String origLine = lines[mLineIndex];
            lines[mLineIndex] = newLine;

        } else {
            return sdpDescription;
        }

        return join(Arrays.asList(lines), "\r\n", true);
    }

    /**
     * Joins the items with separator between them, plus one more separator at the end when
     * trialingSeparator is set. Empty input yields an empty string, even then. Example: [a, b]
     * with ", " and true gives "a, b, ".
     */
    public static String join(Iterable<? extends CharSequence> words, String separator, boolean trialingSeparator) {
        Iterator<? extends CharSequence> iter = words.iterator();
        if (!iter.hasNext()) {
            return "";
        }
        StringBuilder buf = new StringBuilder(iter.next());
        while (iter.hasNext()) {
            buf.append(separator).append(iter.next());
        }
        if (trialingSeparator) {
            buf.append(separator);
        }
        return buf.toString();
    }

    /**
     * Callbacks that send candidates, handle streams or change ChatState hand their work to the
     * executor; signaling, gathering, data-channel and renegotiation callbacks act directly.
     */
    public class PeerConnectionObserver implements PeerConnection.Observer {

        @Override
        public void onSignalingChange(PeerConnection.SignalingState newState) {
            String logMessage = "onSignalingChange: " + newState;
            signalingState = newState;
            // Returning to STABLE ends the current offer/answer round; this releases the offer
            // slot and replays any negotiation request that arrived in the meantime.
            if (newState == PeerConnection.SignalingState.STABLE) {
                makingOffer = false;
                if (renegotiationNeeded) {
                    tryStartNegotiation();
                }

            }
        }

        @Override
        public void onIceConnectionChange(final PeerConnection.IceConnectionState newState) {
            String logMessage = "onIceConnectionChange: " + newState;
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // CONNECTED and COMPLETED both move to ChatState.CONNECTED, and setState
                    // ignores the repeat. FAILED queues ResetTask, and DISCONNECTED queues
                    // RenegotiateTask only on the initiator; each is submitted from inside a task,
                    // so it runs after everything already queued.
                    if (newState == PeerConnection.IceConnectionState.COMPLETED || newState == PeerConnection.IceConnectionState.CONNECTED) {
                        setState(ChatState.CONNECTED);
                    } else if (newState == PeerConnection.IceConnectionState.FAILED) {
                        executor.execute(new ResetTask(PeerConnectionClient.this));
                    } else if (newState == PeerConnection.IceConnectionState.DISCONNECTED) {
                        if (initiator) {
                            executor.execute(new RenegotiateTask(PeerConnectionClient.this));
                        }
                    }
                }
            });


        }

        @Override
        public void onIceConnectionReceivingChange(boolean receiving) {

        }

        @Override
        public void onIceGatheringChange(PeerConnection.IceGatheringState newState) {
            String logMessage = "onIceGatheringChange: newState =" + newState;
            // When gathering finishes, the peer receives a candidate-complete message. Like every
            // outgoing signal, it is wrapped as {type: chat-signal, data: {...}} and sent to
            // remoteId.
            if (newState == PeerConnection.IceGatheringState.COMPLETE) {
                try {
                    JSONObject json = new JSONObject();
                    json.put("type", "candidate-complete");
                    JSONObject signalJSON = new JSONObject();
                    signalJSON.put("type", "chat-signal");
                    signalJSON.put("data", json);
                    webSocket.sendMessage(signalJSON.toString(), remoteId, null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onIceCandidate(final IceCandidate candidate) {
            String logMessage = "onIceCandidate: candidate =" + candidate;
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {

                        // Each local candidate goes out as a candidates message carrying
                        // candidate, sdpMLineIndex and sdpMid, the same fields handleSignalingData
                        // reads when building an IceCandidate.
                        final JSONObject candidateJSON = new JSONObject();
                        candidateJSON.put("type", "candidates");
                        candidateJSON.put("candidate", candidate.sdp);
                        candidateJSON.put("sdpMLineIndex", candidate.sdpMLineIndex);
                        candidateJSON.put("sdpMid", candidate.sdpMid);
                        JSONObject signalJSON = new JSONObject();
                        signalJSON.put("type", "chat-signal");
                        signalJSON.put("data", candidateJSON);
                        webSocket.sendMessage(signalJSON.toString(), remoteId, null);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        }

        @Override
        public void onIceCandidatesRemoved(final IceCandidate[] candidates) {
            String logMessage = "onIceCandidatesRemoved: candidates =" + candidates;

            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // Submitted from inside an executor task, so the removal runs after any work
                    // already waiting.
                    executor.execute(new RemoveIceCandidatesTask(PeerConnectionClient.this, candidates));
                }
            });
        }

        @Override
        public void onAddStream(final MediaStream stream) {
            String logMessage = "onAddStream: stream =" + stream;
            String streamMessage = "onRemoteStreamAdd mediaStream = " + stream;
            // InitConnectionTask is queued before the track setup below, so the executor runs the
            // two in that order.
            executor.execute(new InitConnectionTask(PeerConnectionClient.this, stream));

            executor.execute(new Runnable() {
                @Override
                public void run() {
                    if (peerConnection == null) {
                        return;
                    }
                    // A stream with more than one audio or video track is ignored entirely. A
                    // single video track is enabled and rendered to remoteRenderer, and a single
                    // audio track is enabled and kept so close can mute it.
                    if (stream.audioTracks.size() > 1 || stream.videoTracks.size() > 1) {
                        return;
                    }
                    if (stream.videoTracks.size() == 1) {
                        remoteVideoTrack = stream.videoTracks.get(0);
                        remoteVideoTrack.setEnabled(true);
                        remoteVideoTrack.addRenderer(new VideoRenderer(remoteRenderer));
                    }
                    if (stream.audioTracks.size() == 1) {
                        remoteAudioTrack = stream.audioTracks.get(0);
                        remoteAudioTrack.setEnabled(true);
                    }

                }
            });

        }

        @Override
        public void onRemoveStream(MediaStream stream) {
            String logMessage = "onRemoveStream: stream =" + stream;
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // Only the video-track reference is dropped; remoteAudioTrack is left as it
                    // is.
                    if (remoteVideoTrack != null) {
                        remoteVideoTrack = null;
                    }
                }
            });
        }

        @Override
        public void onDataChannel(DataChannel dataChannel) {
            String logMessage = "onDataChannel: DataChannel =" + dataChannel;
            // A channel opened by the remote side shares the observer created in
            // createPeerConnection; before that method runs, no observer is attached.
            if (dataChannelObserver != null) {
                dataChannel.registerObserver(dataChannelObserver);
            }
        }

        @Override
        public void onRenegotiationNeeded() {
            // Ignored until negotiating is set by accepting, answering or offering. The
            // non-initiator does not create offers, so it asks the peer with
            // chat-negotiation-needed. The initiator records the request and starts at once only
            // if signaling is null or STABLE; otherwise onSignalingChange replays it on STABLE.
            boolean isInitiator = initiator;
            if (!negotiating) {
                return;
            }
            if (!initiator) {
                try {
                    JSONObject needNegotiationJSON = new JSONObject();
                    needNegotiationJSON.put("type", "chat-negotiation-needed");
                    webSocket.sendMessage(needNegotiationJSON.toString(), remoteId, null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                renegotiationNeeded = true;
                if (signalingState == null || signalingState == PeerConnection.SignalingState.STABLE) {
                    tryStartNegotiation();
                }
            }

        }

        @Override
        public void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) {
            String logMessage = "onAddTrack: mediaStreams =" + mediaStreams;

        }

    }

    public class MessageChannelObserver implements DataChannel.Observer {

        @Override
        public void onBufferedAmountChange(long l) {

        }

        @Override
        public void onStateChange() {

        }

        @Override
        public void onMessage(DataChannel.Buffer buffer) {
            try {
                // Decodes the bytes as UTF-8 from a read-only view, which leaves the buffer's own
                // position untouched, and hands the text with currentPeerId to ListenerEventTask.
                // Decoding errors are printed and the message is dropped.
                CharBuffer charBuffer = Charset.forName("UTF-8").newDecoder().decode(buffer.data.asReadOnlyBuffer());
                executor.execute(new ListenerEventTask(PeerConnectionClient.this, currentPeerId, charBuffer.toString()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The same instance observes createOffer, createAnswer and the setLocalDescription call below.
     * onSetSuccess is not told which description was set, so it decides from signalingState and
     * state.
     */
    public class SdpHandler implements SdpObserver {

        @Override
        public void onCreateSuccess(SessionDescription origSdp) {
            String logMessage = "onCreateSuccess: origSdp =" + origSdp;

            // Edits the SDP to prefer H264 before it is applied locally and sent, so the local
            // description and the peer's copy match.
            SessionDescription updatedSdp = new SessionDescription(
                    origSdp.type, preferCodec(origSdp.description, "H264", false));

            try {
                JSONObject sdpJSON = new JSONObject();
                sdpJSON.put("type", updatedSdp.type.canonicalForm());
                sdpJSON.put("sdp", updatedSdp.description);
                // If the connection is already closed, the local set is skipped, but the SDP is
                // still sent.
                if (peerConnection != null) {
                    String setLocalMessage = "Set local SDP from " + updatedSdp.type;
                    peerConnection.setLocalDescription(sdpObserver, updatedSdp);
                }
                JSONObject signalJSON = new JSONObject();
                signalJSON.put("type", "chat-signal");
                signalJSON.put("data", sdpJSON);
                webSocket.sendMessage(signalJSON.toString(), remoteId, null);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onSetSuccess() {
            if (peerConnection == null) {
                return;
            }
            // In these states candidates can be applied, so the buffer is flushed and later
            // candidates skip it.
            if (signalingState == PeerConnection.SignalingState.HAVE_REMOTE_OFFER || signalingState == PeerConnection.SignalingState.STABLE) {
                if (queuedCandidates != null && queuedCandidates.size() > 0) {
                    addQueuedIceCandidates(PeerConnectionClient.this);
                }
                remoteDescriptionSet = true;
                // A request parked during this round is replayed only once the call is CONNECTED
                // and signaling is STABLE.
                if ((signalingState == PeerConnection.SignalingState.STABLE && state == ChatState.CONNECTED) && renegotiationNeeded) {
                    tryStartNegotiation();
                }
            }
            // While CONNECTING with no local description yet, this side has not offered, so it
            // queues an answer; while CONNECTED, a remote offer (HAVE_REMOTE_OFFER) also gets an
            // answer.
            if (state == ChatState.CONNECTING && peerConnection.getLocalDescription() == null) {
                negotiating = true;
                executor.execute(new CreateAnswerTask(PeerConnectionClient.this));
            } else if (state == ChatState.CONNECTED && signalingState == PeerConnection.SignalingState.HAVE_REMOTE_OFFER) {
                negotiating = true;
                executor.execute(new CreateAnswerTask(PeerConnectionClient.this));
            }
        }

        @Override
        public void onCreateFailure(String error) {
            try {
                JSONObject closeJSON = new JSONObject();
                closeJSON.put("type", "chat-closed");
                webSocket.sendMessage(closeJSON.toString(), remoteId, null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            setState(ChatState.READY);

        }

        @Override
        public void onSetFailure(String error) {
            try {
                JSONObject closeJSON = new JSONObject();
                closeJSON.put("type", "chat-closed");
                webSocket.sendMessage(closeJSON.toString(), remoteId, null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            setState(ChatState.READY);

        }
    }

    /**
     * Runs on the executor after pending tasks, holding the client's own monitor. It mutes the
     * remote audio, closes and forgets the connection, and drops the renderer and any buffered
     * candidates; ChatState and the negotiation flags keep their values.
     */
    public void close() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (PeerConnectionClient.this) {

                    if (remoteAudioTrack != null) {
                        try {
                            remoteAudioTrack.setEnabled(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (peerConnection != null) {
                        peerConnection.close();
                        peerConnection = null;
                    }
                    remoteRenderer = null;
                    if (queuedCandidates != null) {
                        queuedCandidates.clear();
                        queuedCandidates = null;
                    }
                }
            }
        });
    }

    /**
     * Claims the single offer slot under lock. If an offer is already in progress, the request is
     * only recorded in renegotiationNeeded; otherwise the flag is cleared and, on the initiator,
     * CreateOfferTask is queued. onSignalingChange releases the slot when it sees STABLE.
     */
    public final void tryStartNegotiation() {
        synchronized (lock) {
            if (makingOffer) {
                renegotiationNeeded = true;
                return;
            } else {
                makingOffer = true;
                renegotiationNeeded = false;
            }
            if (initiator) {
                CreateOfferTask createOfferTask = new CreateOfferTask(this);
                negotiating = true;
                initiator = true;
                executor.execute(createOfferTask);
            }
        }
    }

    /**
     * Lets the render target be swapped or cleared while frames keep arriving. With no target,
     * each frame is still passed to renderFrameDone before being dropped.
     */
    public static class RendererProxy implements VideoRenderer.Callbacks {
        public VideoRenderer.Callbacks target;


        @Override
        public synchronized void renderFrame(VideoRenderer.I420Frame frame) {
            if (target == null) {
                Logging.d("PeerConnectionClient", "Dropping frame in proxy because target is null.");
                VideoRenderer.renderFrameDone(frame);
                return;
            }
            target.renderFrame(frame);
        }
    }

    /**
     * Forwards frames to a replaceable VideoSink; frames that arrive while the target is null are
     * dropped.
     */
    public static class VideoSinkProxy implements VideoSink {
        public VideoSink target;

        @Override
        public synchronized void onFrame(VideoFrame videoFrame) {
            if (target == null) {
                return;
            }
            target.onFrame(videoFrame);

        }

    }

    public static class ConnectionOptions {
        public ConnectionOptions(
                boolean ordered,
                int maxRetransmitTimeMs,
                int maxRetransmits,
                String protocol,
                boolean negotiated,
                int id) {

        }
    }

    public static class ConnectionParams {
        public final ConnectionOptions options;

        public ConnectionParams(int videoWidth, int videoHeight, int videoStartBitrate, int videoMaxBitrate,
                                String videoCodec, boolean videoHwAcceleration, boolean videoFlexFecEnabled, int audioStartBitrate,
                                String audioCodec, boolean audioProcessing, boolean noAudioProcessing, boolean aecDump,
                                boolean useOpenSLES, boolean disableBuiltInAEC, boolean disableBuiltInAGC, boolean disableBuiltInNS,
                                boolean enableLevelControl, ConnectionOptions options) {
            this.options = options;
        }
    }

    /**
     * Transitions in this class: chat-invitation sets PENDING, chat-accepted moves MATCHED or
     * PENDING to CONNECTING, the first chat-signal moves MATCHED to CONNECTING, ICE connection
     * sets CONNECTED, and SDP failure or a chat-closed in CONNECTING or MATCHED returns to READY.
     */
    public enum ChatState {
        READY,
        OFFERED,
        PENDING,
        MATCHED,
        CONNECTING,
        CONNECTED
    }

    public interface ClientListener {
        void onReady();

        void onInvitation(String peerId);

        void onDenied(String peerId);

        void onSignal(String peerId, String payload);

        void onClosed(String peerId);

        void onRemoteStream(MediaStream mediaStream);

        void onAccepted(String peerId);
    }


    /**
     * Handles non-signal messages by type together with the sender id. A message without a type is
     * printed and ignored, and chat-denied and unknown types do nothing.
     */
    public void handleControlMessage(JSONObject json, String id) {
        String type;
        try {
            type = json.getString("type");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        if (type.equals("chat-invitation")) {
            setState(ChatState.PENDING);
            executor.execute(new StringEventTask(this, id));
        } else if (type.equals("chat-denied")) {

        } else if (type.equals("chat-accepted")) {
            // The sender becomes remoteId and currentPeerId, this side becomes the initiator, and
            // an offer is queued right away, even if state was not MATCHED or PENDING.
            this.remoteId = id;
            currentPeerId = id;
            if (state == ChatState.MATCHED || state == ChatState.PENDING) {
                setState(ChatState.CONNECTING);
            }
            executor.execute(new OtherStringEventTask(this, id));
            negotiating = true;
            initiator = true;
            executor.execute(new CreateOfferTask(this));
        } else if (type.equals("chat-closed")) {
            // While OFFERED, chat-closed is ignored. PENDING queues ResetTask, CONNECTED closes
            // the connection without changing state, and CONNECTING or MATCHED close the
            // connection and return to READY.
            if (state != ChatState.OFFERED) {
                if (state == ChatState.PENDING) {
                    executor.execute(new ResetTask(this));
                }
                if (state == ChatState.CONNECTED) {
                    close();
                }
                if (state == ChatState.CONNECTING || state == ChatState.MATCHED) {
                    close();
                    setState(ChatState.READY);
                }
                return;
            }

        } else if (type.equals("chat-negotiation-needed")) {
            // Starts now only if signaling is STABLE; otherwise onSignalingChange picks up
            // renegotiationNeeded. Unlike onRenegotiationNeeded, a null signalingState does not
            // count as STABLE here.
            renegotiationNeeded = true;
            if (signalingState == PeerConnection.SignalingState.STABLE) {
                tryStartNegotiation();
            }
        }
    }

    public void handleSignalingData(String unparsed_payload) {
        // The first signal after MATCHED moves the call to CONNECTING, even when the payload is
        // empty.
        if (this.state == ChatState.MATCHED) {
            setState(ChatState.CONNECTING);
        }
        if (!unparsed_payload.equals("")) {
            try {
                // Escaped slashes (\/) are unescaped in the whole payload, and again in the SDP
                // below, before parsing.
                String payload = unparsed_payload.replaceAll("\\\\/", "/");
                JSONObject signalingData = new JSONObject(payload);
                String type = signalingData.getString("type");
                if (type.equals("candidates")) {
                    IceCandidate candidate = new IceCandidate(signalingData.getString("sdpMid"), signalingData.getInt("sdpMLineIndex"), signalingData.getString("candidate"));
                    // Before a remote description is set, candidates are buffered and replayed
                    // from onSetSuccess; the list is created if close or a flush left it null.
                    // Afterwards they go straight to AddIceCandidateTask.
                    if (remoteDescriptionSet) {
                        String logMessage = "addRemoteIceCandidate: candidate =" + candidate;
                        executor.execute(new AddIceCandidateTask(this, candidate));

                        return;
                    }
                    if (queuedCandidates == null) {
                        queuedCandidates = new CopyOnWriteArrayList<IceCandidate>();
                    }
                    queuedCandidates.add(candidate);
                } else if (type.equals("offer") || type.equals("answer")) {
                    // Cleared before the description task is queued, so candidates arriving before
                    // onSetSuccess are buffered rather than applied too early.
                    remoteDescriptionSet = false;
                    String sdp = signalingData.getString("sdp").replaceAll("\\\\/", "/");
                    SessionDescription sessionDescription = new SessionDescription(SessionDescription.Type.fromCanonicalForm(type), sdp);
                    String logMessage = "setRemoteDescription: sdp =" + sessionDescription;
                    executor.execute(new RemoteDescriptionTask(this, sessionDescription));

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
