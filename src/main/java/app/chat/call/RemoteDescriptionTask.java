/*
 * Runnable that sets a remote session description on the client's peer connection. It first
 * rewrites the SDP to prefer the H264 codec and keeps the original type, and the outcome goes to
 * the client's shared sdpObserver.
 */
package app.chat.call;

import org.webrtc.SessionDescription;

public class RemoteDescriptionTask implements Runnable {
    public final PeerConnectionClient client;
    public final SessionDescription description;

    public RemoteDescriptionTask(PeerConnectionClient client, SessionDescription description) {
        this.client = client;
        this.description = description;
    }

    @Override
    public void run() {
        // When the client has no peer connection, the description is dropped rather than kept for
        // later.
        if (this.client.peerConnection == null) {
            return;
        }
        String sdpString = PeerConnectionClient.preferCodec(this.description.description, "H264", true);
        SessionDescription sessionDescription = new SessionDescription(this.description.type, sdpString);
        PeerConnectionClient connectionClient = this.client;
        connectionClient.peerConnection.setRemoteDescription(connectionClient.sdpObserver, sessionDescription);
    }
}
