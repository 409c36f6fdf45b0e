// Stand-in for org.webrtc.PeerConnection (the app's custom native WebRTC build, served by no registry).
// No media flows and no network is used: offers and answers are plain SDP texts that move the signalling
// state as a real connection does, a local description gathers one host candidate on this machine per media
// section of its SDP, a remote description announces a remote stream with blank tracks, and once both
// descriptions are set and a remote candidate is known the connection reports ICE connected.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class PeerConnection {
    public enum SignalingState {
        STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED
    }

    public enum IceConnectionState {
        NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED
    }

    public enum IceGatheringState {
        NEW, GATHERING, COMPLETE
    }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();

        void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams);
    }

    public static class IceServer {
        public final String uri;
        public final String username;
        public final String password;

        public IceServer(String uri, String username, String password) {
            this.uri = uri;
            this.username = username;
            this.password = password;
        }
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    /** A minimal SDP with one audio (opus) and one video (VP8, H264) section. */
    static final String BLANK_SDP = "v=0\r\no=- 0 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n"
            + "m=audio 9 UDP/TLS/RTP/SAVPF 111\r\na=rtpmap:111 opus/48000/2\r\n"
            + "m=video 9 UDP/TLS/RTP/SAVPF 96 100\r\na=rtpmap:96 VP8/90000\r\na=rtpmap:100 H264/90000\r\n";

    private final Observer observer;
    private SignalingState signalingState = SignalingState.STABLE;
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private MediaStream remoteStream;
    private final List<IceCandidate> remoteCandidates = new ArrayList<>();
    private IceConnectionState iceState = IceConnectionState.NEW;

    PeerConnection(Observer observer) {
        this.observer = observer;
    }

    /**
     * Ignores the constraints and the signalling state, and calls onCreateSuccess on the caller's
     * thread before returning. The library builds the SDP natively and calls the observer later on
     * its signalling thread.
     */
    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, BLANK_SDP));
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        if (signalingState != SignalingState.HAVE_REMOTE_OFFER) {
            sdpObserver.onCreateFailure("CreateAnswer can't be called before SetRemoteDescription.");
            return;
        }
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, BLANK_SDP));
    }

    /**
     * Accepts any description type in any state except CLOSED, and calls the observer
     * synchronously. A PRANSWER goes to STABLE here, whereas the library moves to
     * HAVE_LOCAL_PRANSWER and rejects transitions its state machine forbids.
     */
    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        if (signalingState == SignalingState.CLOSED) {
            sdpObserver.onSetFailure("closed");
            return;
        }
        localDescription = sdp;
        changeState(sdp.type == SessionDescription.Type.OFFER ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.STABLE);
        sdpObserver.onSetSuccess();
        gatherCandidates(sdp.description);
        connectIfStable();
    }

    /** One host candidate per "m=" section (its media as mid, its line's port) on the loopback address. */
    private void gatherCandidates(String description) {
        observer.onIceGatheringChange(IceGatheringState.GATHERING);
        int index = 0;
        for (String line : description.split("\r\n")) {
            if (line.startsWith("m=")) {
                String[] fields = line.substring(2).split(" ");
                observer.onIceCandidate(new IceCandidate(fields[0], index, "candidate:" + (index + 1)
                        + " 1 udp 2122260223 127.0.0.1 " + fields[1] + " typ host"));
                index++;
            }
        }
    }

    /**
     * As with the local side, a PRANSWER gives STABLE here instead of HAVE_REMOTE_PRANSWER. The
     * first call always announces the blank stream, whatever media the SDP lists.
     */
    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        if (signalingState == SignalingState.CLOSED) {
            sdpObserver.onSetFailure("closed");
            return;
        }
        remoteDescription = sdp;
        changeState(sdp.type == SessionDescription.Type.OFFER ? SignalingState.HAVE_REMOTE_OFFER : SignalingState.STABLE);
        if (remoteStream == null) {
            remoteStream = new MediaStream("remote");
            remoteStream.audioTracks.add(new AudioTrack());
            remoteStream.videoTracks.add(new VideoTrack());
            observer.onAddStream(remoteStream);
        }
        sdpObserver.onSetSuccess();
        connectIfStable();
    }

    public SessionDescription getLocalDescription() {
        return localDescription;
    }

    public boolean addIceCandidate(IceCandidate candidate) {
        if (remoteDescription == null || !remoteCandidates.add(candidate)) {
            return false;
        }
        connectIfStable();
        return true;
    }

    public boolean removeIceCandidates(IceCandidate[] candidates) {
        for (IceCandidate candidate : candidates) {
            remoteCandidates.remove(candidate);
        }
        return true;
    }

    /**
     * The label and init are ignored, and the returned channel never opens.
     */
    public DataChannel createDataChannel(String label, DataChannel.Init init) {
        return new DataChannel();
    }

    /**
     * The stream is ignored, so its tracks are never sent, unlike in the library.
     */
    public boolean addStream(MediaStream stream) {
        return true;
    }

    public void removeStream(MediaStream stream) {
    }

    /** Reports no entries: no media flows, so there are no statistics. */
    public boolean getStats(StatsObserver statsObserver, MediaStreamTrack track) {
        statsObserver.onComplete(new StatsReport[0]);
        return true;
    }

    public void close() {
        changeState(SignalingState.CLOSED);
    }

    private void changeState(SignalingState state) {
        if (signalingState != state) {
            signalingState = state;
            observer.onSignalingChange(state);
        }
    }

    private void connectIfStable() {
        if (signalingState == SignalingState.STABLE && localDescription != null && remoteDescription != null
                && !remoteCandidates.isEmpty() && iceState == IceConnectionState.NEW) {
            iceState = IceConnectionState.CONNECTED;
            observer.onIceGatheringChange(IceGatheringState.COMPLETE);
            observer.onIceConnectionChange(IceConnectionState.CONNECTED);
        }
    }
}
