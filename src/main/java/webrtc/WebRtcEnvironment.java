package webrtc;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.VideoTrack;

/**
 * Process-wide WebRTC state: the ICE servers of the current call and the local camera track.
 */
public class WebRtcEnvironment {
    /** Replaced for each call with the servers the call's signaling hands out. */
    public static final List<PeerConnection.IceServer> iceServers = new ArrayList<>();
    public static VideoTrack localVideoTrack;

    public static PeerConnectionFactory createFactory(Context context) {
        return new PeerConnectionFactory();
    }
}
